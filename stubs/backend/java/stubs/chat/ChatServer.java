// Stands in for the chat SDK's messaging service (not available): the domain lookup (CSDS), a plain
// sign-in (IdP) issuing signed consumer tokens, the token keys (JWKS), the brand's SDK configuration
// and site settings, the file store, and the consumer's messaging web socket (conversations, dialog
// events with sequence numbers, delivery statuses, history from a sequence on, resolve), on one port.
package stubs.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ChatServer {

    /** Services CSDS names; all of them live on this server. */
    private static final String[] SERVICES = {"asyncMessagingEnt", "idp", "swift", "acCdnDomain", "leCdnDomain",
            "pusher", "msgHist", "eventManager", "tokenizer", "loggos"};
    private static final Pattern ACCOUNT_PATH = Pattern.compile("/api/account/([^/]+)/(.+)");
    private static final Pattern SOCKET_PATH = Pattern.compile("/ws_api/account/([^/]+)/messaging/consumer");
    private static final long TOKEN_TTL_MS = 60 * 60 * 1000L;
    private static final long FILE_URL_TTL_MS = 10 * 60 * 1000L;

    private final ServerSocket serverSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "chat-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final RSAKey signingKey;
    private final byte[] fileKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    /** Brands by id, each with its agent, settings and consumers. */
    private final Map<String, Brand> brands = new ConcurrentHashMap<>();
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Dialog events each socket asked for: by dialog id, the sessions subscribed. */
    private final Object lock = new Object();
    private volatile boolean acceptingSockets = true;

    private ChatServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        try {
            signingKey = new RSAKeyGenerator(2048).keyID("chat-" + UUID.randomUUID()).generate();
        } catch (JOSEException e) {
            throw new IOException(e);
        }
    }

    /** Starts the service on port (0: a free one) for the given brands (account ids). */
    public static ChatServer start(int port, String... brandIds) {
        try {
            ChatServer server = new ChatServer(port);
            for (String brandId : brandIds) {
                server.brands.put(brandId, new Brand(brandId));
            }
            server.pool.execute(server::acceptLoop);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("chat stand-in cannot start", e);
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The domain (host:port) CSDS gives for every service. */
    public String domain() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        dropConnections();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    /** Closes every open messaging socket (as a service restart or lost network does). */
    public void dropConnections() {
        for (Session session : sessions) {
            session.ws.close();
        }
        sessions.clear();
    }

    /** While false, new messaging sockets are refused (the service cannot be reached). */
    public void setReachable(boolean reachable) {
        acceptingSockets = reachable;
    }

    // ---- the agent's side (what the brand's agent does in the service) ----

    /** The brand's agent. */
    public String agentId(String brandId) {
        return brand(brandId).agentId;
    }

    /** The agent writes text into the conversation; returns the event's sequence. */
    public int agentWrites(String conversationId, String text) {
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null || !conversation.open) {
            throw new IllegalStateException("no open conversation " + conversationId);
        }
        JsonObject event = new JsonObject();
        event.addProperty("type", "ContentEvent");
        event.addProperty("contentType", "text/plain");
        event.addProperty("message", text);
        return publish(conversation, brand(conversation.brandId).agentId, "ASSIGNED_AGENT", event, null).sequence;
    }

    /** The agent has read every consumer message of the conversation not read yet. */
    public void agentReads(String conversationId) {
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            throw new IllegalStateException("no conversation " + conversationId);
        }
        List<Integer> unread = new ArrayList<>();
        synchronized (lock) {
            for (StoredEvent stored : conversation.events) {
                if (stored.isContent() && stored.originatorId.equals(conversation.consumerId) && !"READ".equals(stored.status)) {
                    stored.status = "READ";
                    unread.add(stored.sequence);
                }
            }
        }
        if (!unread.isEmpty()) {
            publishStatus(conversation, brand(conversation.brandId).agentId, "ASSIGNED_AGENT", "READ", unread);
        }
    }

    /** A copy of the conversations of the consumer (newest last). */
    public List<ConversationView> conversationsOf(String consumerId) {
        List<ConversationView> result = new ArrayList<>();
        synchronized (lock) {
            for (Conversation conversation : conversations.values()) {
                if (conversation.consumerId.equals(consumerId)) {
                    result.add(conversation.view());
                }
            }
        }
        result.sort((a, b) -> Long.compare(a.startTs, b.startTs));
        return result;
    }

    public ConversationView conversation(String conversationId) {
        synchronized (lock) {
            Conversation conversation = conversations.get(conversationId);
            return conversation == null ? null : conversation.view();
        }
    }

    /** What the tests read back: a conversation's state and its message texts with their statuses. */
    public static final class ConversationView {
        public final String id;
        public final String consumerId;
        public final boolean open;
        public final String closedBy;
        public final long startTs;
        /** Content events in sequence order: sequence, originator, text and delivery status. */
        public final List<MessageView> messages;

        ConversationView(String id, String consumerId, boolean open, String closedBy, long startTs, List<MessageView> messages) {
            this.id = id;
            this.consumerId = consumerId;
            this.open = open;
            this.closedBy = closedBy;
            this.startTs = startTs;
            this.messages = messages;
        }
    }

    public static final class MessageView {
        public final int sequence;
        public final String originatorId;
        public final String text;
        public final String status;

        MessageView(int sequence, String originatorId, String text, String status) {
            this.sequence = sequence;
            this.originatorId = originatorId;
            this.text = text;
            this.status = status;
        }
    }

    // ---- connections ----

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            HttpCall call = HttpCall.read(in);
            if (call == null) {
                socket.close();
                return;
            }
            if ("websocket".equalsIgnoreCase(call.header("upgrade"))) {
                serveSocket(socket, in, call);
                return;
            }
            Reply reply;
            try {
                reply = route(call);
            } catch (RuntimeException e) {
                reply = Reply.json(500, error(e.toString()));
            }
            reply.write(socket.getOutputStream());
            socket.close();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // gone
            }
        }
    }

    // ---- HTTP ----

    private Reply route(HttpCall call) {
        if (call.path.equals("/well-known/jwks")) {
            return Reply.json(200, JsonParser.parseString(new JWKSet(signingKey.toPublicJWK()).toString()).getAsJsonObject());
        }
        Matcher account = ACCOUNT_PATH.matcher(call.path);
        if (!account.matches()) {
            return files(call);
        }
        Brand brand = brands.get(account.group(1));
        String rest = account.group(2);
        if (rest.equals("service/baseURI.json") && call.method.equals("GET")) {
            // An unknown account has no services: the list is empty.
            JsonArray baseUris = new JsonArray();
            if (brand != null) {
                for (String service : SERVICES) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("service", service);
                    entry.addProperty("account", brand.id);
                    entry.addProperty("baseURI", domain());
                    baseUris.add(entry);
                }
            }
            JsonObject body = new JsonObject();
            body.add("baseURIs", baseUris);
            return Reply.json(200, body);
        }
        if (brand == null) {
            return Reply.json(404, error("unknown account " + account.group(1)));
        }
        switch (rest) {
            case "anonymous/authorize":
                if (!call.method.equals("POST")) break;
                return Reply.json(200, tokenBody(brand, brand.newConsumer(null)));
            case "app/default/authenticate": {
                if (!call.method.equals("POST")) break;
                JsonObject body = call.jsonBody();
                String identity = null;
                if (body != null && body.has("id_token")) {
                    identity = subjectOf(body.get("id_token").getAsString());
                } else if (body != null && body.has("code")) {
                    identity = "code:" + body.get("code").getAsString();
                }
                if (identity == null || identity.isEmpty()) {
                    return Reply.json(401, error("no code or id_token"));
                }
                return Reply.json(200, tokenBody(brand, brand.consumerFor(identity)));
            }
            case "configuration/sdk/android":
                if (!call.method.equals("GET")) break;
                return Reply.json(200, brand.sdkConfiguration);
            case "configuration/setting/accountproperties":
                if (!call.method.equals("GET")) break;
                return Reply.json(200, brand.siteSettings);
            default:
                break;
        }
        return Reply.json(404, error("no route " + call.method + " " + call.path));
    }

    /** The file store: signed paths from ms.GenerateURLFor*File, put and got by HTTP. */
    private Reply files(HttpCall call) {
        String signature = call.query.get("temp_url_sig");
        String expires = call.query.get("temp_url_expires");
        if (signature == null || expires == null) {
            return Reply.json(404, error("no route " + call.method + " " + call.path));
        }
        long expiresAt;
        try {
            expiresAt = Long.parseLong(expires);
        } catch (NumberFormatException e) {
            return Reply.json(401, error("bad expiry"));
        }
        String method = call.method.equals("PUT") ? "PUT" : "GET";
        if (expiresAt < System.currentTimeMillis() || !signature.equals(sign(method, call.path, expiresAt))) {
            return Reply.json(401, error("signature does not match or expired"));
        }
        if (method.equals("PUT")) {
            files.put(call.path, call.body);
            return new Reply(201, "text/plain", new byte[0]);
        }
        byte[] content = files.get(call.path);
        return content == null ? Reply.json(404, error("no file " + call.path)) : new Reply(200, "application/octet-stream", content);
    }

    private String sign(String method, String path, long expiresAt) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(fileKey, "HmacSHA256"));
            byte[] digest = mac.doFinal((method + "\n" + expiresAt + "\n" + path).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject tokenBody(Brand brand, String consumerId) {
        try {
            JWTClaimsSet claims = new JWTClaimsSet.Builder()
                    .subject(consumerId)
                    .audience(brand.id)
                    .issuer("http://" + domain())
                    .issueTime(new Date())
                    .expirationTime(new Date(System.currentTimeMillis() + TOKEN_TTL_MS))
                    .build();
            SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.RS256).keyID(signingKey.getKeyID()).build(), claims);
            jwt.sign(new RSASSASigner(signingKey));
            JsonObject body = new JsonObject();
            body.addProperty("token", jwt.serialize());
            return body;
        } catch (JOSEException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The consumer of a token this service signed for brand, or null (bad signature, expired, other brand). */
    private String consumerOfToken(String token, Brand brand) {
        try {
            SignedJWT jwt = SignedJWT.parse(token);
            if (!jwt.verify(new RSASSAVerifier(signingKey.toRSAPublicKey()))) {
                return null;
            }
            JWTClaimsSet claims = jwt.getJWTClaimsSet();
            if (claims.getExpirationTime() == null || claims.getExpirationTime().before(new Date())
                    || !claims.getAudience().contains(brand.id) || !brand.consumers.contains(claims.getSubject())) {
                return null;
            }
            return claims.getSubject();
        } catch (Exception e) {
            return null;
        }
    }

    /** The subject of the host app's id token (a plain stand-in: its signature is not checked). */
    private static String subjectOf(String idToken) {
        try {
            return "sub:" + SignedJWT.parse(idToken).getJWTClaimsSet().getSubject();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- the messaging socket ----

    private void serveSocket(Socket socket, InputStream in, HttpCall call) throws IOException {
        Matcher path = SOCKET_PATH.matcher(call.path);
        Brand brand = path.matches() ? brands.get(path.group(1)) : null;
        if (brand == null) {
            Reply.json(404, error("unknown account")).write(socket.getOutputStream());
            socket.close();
            return;
        }
        String authorization = call.header("authorization");
        String consumerId = authorization != null && authorization.startsWith("jwt ")
                ? consumerOfToken(authorization.substring(4).trim(), brand) : null;
        if (consumerId == null) {
            Reply.json(401, error("missing or invalid consumer token")).write(socket.getOutputStream());
            socket.close();
            return;
        }
        if (!acceptingSockets) {
            Reply.json(503, error("service unavailable")).write(socket.getOutputStream());
            socket.close();
            return;
        }
        WebSocketConnection ws = new WebSocketConnection(socket, in);
        ws.acceptHandshake(call.header("sec-websocket-key"));
        Session session = new Session(ws, brand, consumerId);
        sessions.add(session);
        try {
            String text;
            while ((text = ws.readText()) != null) {
                onRequest(session, text);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            sessions.remove(session);
            ws.close();
        }
    }

    private void onRequest(Session session, String text) {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String id = request.has("id") ? request.get("id").getAsString() : null;
        String type = request.has("type") ? request.get("type").getAsString() : "";
        JsonObject body = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
        try {
            switch (type) {
                case "GetClock": {
                    JsonObject clock = new JsonObject();
                    clock.addProperty("currentTime", System.currentTimeMillis());
                    session.reply(id, 200, "GetClock$Response", clock);
                    break;
                }
                case "userprofile.GetUserProfile":
                    getUserProfile(session, id, body);
                    break;
                case "cm.ConsumerRequestConversation":
                    requestConversation(session, id, body);
                    break;
                case "ms.PublishEvent":
                    publishEvent(session, id, body);
                    break;
                case "cm.UpdateConversationField":
                    updateConversationField(session, id, body);
                    break;
                case "cqm.SubscribeExConversations":
                    subscribeExConversations(session, id, body);
                    break;
                case "ms.SubscribeMessagingEvents":
                    subscribeMessagingEvents(session, id, body);
                    break;
                case "ms.GetPendingMessages":
                    pendingMessages(session, id);
                    break;
                case "ms.GenerateURLForUploadFile":
                    generateFileUrl(session, id, "PUT", "/storage/" + session.brand.id + "/" + UUID.randomUUID()
                            + extension(body.has("fileType") ? body.get("fileType").getAsString() : ""));
                    break;
                case "ms.GenerateURLForDownloadFile": {
                    String relativePath = body.has("relativePath") ? body.get("relativePath").getAsString() : "";
                    if (!files.containsKey(relativePath)) {
                        session.reply(id, 404, "StringResponse", stringBody(404, "no file " + relativePath));
                    } else {
                        generateFileUrl(session, id, "GET", relativePath);
                    }
                    break;
                }
                default:
                    session.reply(id, 400, "StringResponse", stringBody(400, "unknown request type " + type));
            }
        } catch (IOException e) {
            session.ws.close();
        }
    }

    private void getUserProfile(Session session, String id, JsonObject body) throws IOException {
        String userId = body.has("userId") ? body.get("userId").getAsString() : "";
        JsonObject profile = new JsonObject();
        if (userId.isEmpty() || userId.equals(session.consumerId)) {
            profile.addProperty("userId", session.consumerId);
            profile.addProperty("userType", "CONSUMER");
        } else if (userId.equals(session.brand.agentId)) {
            profile.addProperty("userId", session.brand.agentId);
            profile.addProperty("userType", "AGENT");
            profile.addProperty("nickname", session.brand.agentNickname);
            profile.addProperty("fName", session.brand.agentNickname);
        } else {
            session.reply(id, 404, "StringResponse", stringBody(404, "no user " + userId));
            return;
        }
        session.reply(id, 200, "userprofile.GetUserProfileResponse", profile);
    }

    private void requestConversation(Session session, String id, JsonObject body) throws IOException {
        String brandId = body.has("brandId") ? body.get("brandId").getAsString() : session.brand.id;
        if (!brandId.equals(session.brand.id)) {
            session.reply(id, 400, "StringResponse", stringBody(400, "brand " + brandId + " is not this socket's account"));
            return;
        }
        Conversation conversation;
        synchronized (lock) {
            // One open conversation per consumer and brand.
            for (Conversation existing : conversations.values()) {
                if (existing.open && existing.consumerId.equals(session.consumerId) && existing.brandId.equals(brandId)) {
                    session.reply(id, 400, "StringResponse", stringBody(400, "the consumer already has an open conversation " + existing.id));
                    return;
                }
            }
            conversation = new Conversation(UUID.randomUUID().toString(), brandId, session.consumerId, session.brand.agentId);
            conversations.put(conversation.id, conversation);
        }
        JsonObject response = new JsonObject();
        response.addProperty("conversationId", conversation.id);
        session.reply(id, 200, "cm.RequestConversationResponse", response);
        notifyConversationChange(conversation);
    }

    private void publishEvent(Session session, String id, JsonObject body) throws IOException {
        String conversationId = body.has("conversationId") ? body.get("conversationId").getAsString() : "";
        String dialogId = body.has("dialogId") ? body.get("dialogId").getAsString() : conversationId;
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null || !conversation.consumerId.equals(session.consumerId) || !dialogId.equals(conversation.id)) {
            session.reply(id, 404, "StringResponse", stringBody(404, "no dialog " + dialogId + " of this consumer"));
            return;
        }
        JsonObject event = body.has("event") ? body.getAsJsonObject("event") : new JsonObject();
        String eventType = event.has("type") ? event.get("type").getAsString() : "";
        if (!conversation.open && !eventType.equals("AcceptStatusEvent")) {
            session.reply(id, 400, "StringResponse", stringBody(400, "conversation " + conversationId + " is closed"));
            return;
        }
        String eventId = null;
        if (body.has("originatorMetadata") && body.getAsJsonObject("originatorMetadata").has("eventId")) {
            eventId = body.getAsJsonObject("originatorMetadata").get("eventId").getAsString();
        }
        StoredEvent stored;
        switch (eventType) {
            case "ContentEvent": {
                synchronized (lock) {
                    // A message sent again under the same event id is not stored twice.
                    StoredEvent earlier = eventId == null ? null : conversation.byEventId(eventId);
                    if (earlier != null) {
                        session.reply(id, 200, "ms.PublishEventResponse", sequenceBody(earlier.sequence));
                        return;
                    }
                }
                stored = publish(conversation, session.consumerId, "CONSUMER", event, eventId, session, id);
                // The agent's console takes the message at once: it is accepted.
                synchronized (lock) {
                    if (stored.status == null) {
                        stored.status = "ACCEPT";
                    }
                }
                publishStatus(conversation, conversation.agentId, "ASSIGNED_AGENT", "ACCEPT", List.of(stored.sequence));
                return;
            }
            case "AcceptStatusEvent": {
                // The consumer's own statuses of the agent's messages.
                String status = event.has("status") ? event.get("status").getAsString() : "";
                synchronized (lock) {
                    if (event.has("sequenceList")) {
                        for (JsonElement sequence : event.getAsJsonArray("sequenceList")) {
                            StoredEvent target = conversation.bySequence(sequence.getAsInt());
                            if (target != null && !target.originatorId.equals(session.consumerId)) {
                                target.status = status;
                            }
                        }
                    }
                }
                stored = publish(conversation, session.consumerId, "CONSUMER", event, eventId, session, id);
                return;
            }
            case "ChatStateEvent":
                stored = publish(conversation, session.consumerId, "CONSUMER", event, eventId, session, id);
                return;
            default:
                session.reply(id, 400, "StringResponse", stringBody(400, "unknown event type " + eventType));
        }
    }

    private void updateConversationField(Session session, String id, JsonObject body) throws IOException {
        String conversationId = body.has("conversationId") ? body.get("conversationId").getAsString() : "";
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null || !conversation.consumerId.equals(session.consumerId)) {
            session.reply(id, 404, "StringResponse", stringBody(404, "no conversation " + conversationId + " of this consumer"));
            return;
        }
        boolean close = false;
        JsonArray fields = body.has("conversationField") ? body.getAsJsonArray("conversationField") : new JsonArray();
        for (JsonElement element : fields) {
            JsonObject field = element.getAsJsonObject();
            String name = field.has("field") ? field.get("field").getAsString() : "";
            if (name.equals("Stage") && field.has("stage")) {
                close |= "CLOSE".equals(field.get("stage").getAsString());
            } else if (name.equals("ConversationStateField") && field.has("conversationState")) {
                close |= "CLOSE".equals(field.get("conversationState").getAsString());
            } else if (name.equals("DialogChange") && field.has("dialog")) {
                JsonObject dialog = field.getAsJsonObject("dialog");
                // The conversation has one dialog (its main one): closing it closes the conversation.
                close |= conversation.id.equals(dialog.has("dialogId") ? dialog.get("dialogId").getAsString() : "")
                        && dialog.has("state") && "CLOSE".equals(dialog.get("state").getAsString());
            } else {
                session.reply(id, 400, "StringResponse", stringBody(400, "field " + name + " cannot be changed"));
                return;
            }
        }
        if (close) {
            synchronized (lock) {
                if (!conversation.open) {
                    session.reply(id, 400, "StringResponse", stringBody(400, "conversation " + conversationId + " is already closed"));
                    return;
                }
                conversation.open = false;
                conversation.closedBy = "CONSUMER";
                conversation.endTs = System.currentTimeMillis();
                conversation.lastUpdated = conversation.endTs;
            }
        }
        session.reply(id, 200, "StringResponse", stringBody(200, "OK"));
        if (close) {
            notifyConversationChange(conversation);
        }
    }

    private void subscribeExConversations(Session session, String id, JsonObject body) throws IOException {
        List<String> states = new ArrayList<>();
        if (body.has("convState")) {
            for (JsonElement state : body.getAsJsonArray("convState")) {
                states.add(state.getAsString());
            }
        }
        long since = body.has("minLastUpdatedTime") ? body.get("minLastUpdatedTime").getAsLong() : 0;
        String subscriptionId = UUID.randomUUID().toString();
        session.exSubscriptionId = subscriptionId;
        session.exStates = states;
        JsonObject response = new JsonObject();
        response.addProperty("subscriptionId", subscriptionId);
        session.reply(id, 200, "cqm.SubscribeExConversationsResponse", response);
        // Then the consumer's conversations in those states, changed since the time given.
        JsonArray changes = new JsonArray();
        synchronized (lock) {
            for (Conversation conversation : conversations.values()) {
                if (conversation.consumerId.equals(session.consumerId) && conversation.brandId.equals(session.brand.id)
                        && states.contains(conversation.state()) && (conversation.open || conversation.lastUpdated >= since)) {
                    changes.add(conversation.change());
                }
            }
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("subscriptionId", subscriptionId);
        notification.add("changes", changes);
        session.push("cqm.ExConversationChangeNotification", notification);
    }

    /** History of a dialog from a sequence on, in pages, then its new events as they come. */
    private void subscribeMessagingEvents(Session session, String id, JsonObject body) throws IOException {
        String dialogId = body.has("dialogId") ? body.get("dialogId").getAsString() : "";
        int fromSeq = body.has("fromSeq") ? body.get("fromSeq").getAsInt() : 0;
        Conversation conversation = conversations.get(dialogId);
        if (conversation == null || !conversation.consumerId.equals(session.consumerId)) {
            session.reply(id, 404, "StringResponse", stringBody(404, "no dialog " + dialogId + " of this consumer"));
            return;
        }
        List<JsonObject> history = new ArrayList<>();
        synchronized (lock) {
            session.dialogs.add(dialogId);
            for (StoredEvent stored : conversation.events) {
                if (stored.sequence >= fromSeq) {
                    history.add(stored.toJson(conversation.id));
                }
            }
        }
        session.reply(id, 200, "GenericSubscribeResponse", new JsonObject());
        int pageSize = Math.max(1, session.brand.historyPageSize);
        for (int start = 0; start < history.size(); start += pageSize) {
            JsonArray changes = new JsonArray();
            for (JsonObject event : history.subList(start, Math.min(history.size(), start + pageSize))) {
                changes.add(event);
            }
            JsonObject notification = new JsonObject();
            notification.add("changes", changes);
            session.push("ms.MessagingEventNotification", notification);
        }
    }

    private void pendingMessages(Session session, String id) throws IOException {
        int count = 0;
        synchronized (lock) {
            for (Conversation conversation : conversations.values()) {
                if (!conversation.consumerId.equals(session.consumerId)) continue;
                for (StoredEvent stored : conversation.events) {
                    if (stored.isContent() && !stored.originatorId.equals(session.consumerId) && !"READ".equals(stored.status)) {
                        count++;
                    }
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("count", count);
        session.reply(id, 200, "ms.GetPendingMessagesResponse", response);
    }

    private void generateFileUrl(Session session, String id, String method, String relativePath) throws IOException {
        long expiresAt = System.currentTimeMillis() + FILE_URL_TTL_MS;
        JsonObject queryParams = new JsonObject();
        queryParams.addProperty("temp_url_sig", sign(method, relativePath, expiresAt));
        queryParams.addProperty("temp_url_expires", String.valueOf(expiresAt));
        JsonObject response = new JsonObject();
        response.addProperty("relativePath", relativePath);
        response.add("queryParams", queryParams);
        session.reply(id, 200, ".ams.ms.BaseGenerateURL$Response", response);
    }

    private static String extension(String fileType) {
        return fileType.isEmpty() ? "" : "." + fileType.toLowerCase(Locale.ROOT);
    }

    // ---- events ----

    private StoredEvent publish(Conversation conversation, String originatorId, String role, JsonObject event, String eventId) {
        return publish(conversation, originatorId, role, event, eventId, null, null);
    }

    /**
     * Gives the event the dialog's next sequence, answers the publisher (when a request) and pushes
     * the event to every socket subscribed to the dialog.
     */
    private StoredEvent publish(Conversation conversation, String originatorId, String role, JsonObject event, String eventId,
                                Session publisher, String requestId) {
        StoredEvent stored;
        JsonObject json;
        synchronized (lock) {
            stored = new StoredEvent(conversation.events.size(), originatorId, role, System.currentTimeMillis(), event, eventId);
            conversation.events.add(stored);
            conversation.lastUpdated = stored.serverTimestamp;
            json = stored.toJson(conversation.id);
        }
        if (publisher != null) {
            try {
                publisher.reply(requestId, 200, "ms.PublishEventResponse", sequenceBody(stored.sequence));
            } catch (IOException e) {
                publisher.ws.close();
            }
        }
        JsonArray changes = new JsonArray();
        changes.add(json);
        JsonObject notification = new JsonObject();
        notification.add("changes", changes);
        for (Session session : sessions) {
            if (session.dialogs.contains(conversation.id)) {
                try {
                    session.push("ms.MessagingEventNotification", notification);
                } catch (IOException e) {
                    session.ws.close();
                }
            }
        }
        return stored;
    }

    private void publishStatus(Conversation conversation, String originatorId, String role, String status, List<Integer> sequences) {
        JsonObject event = new JsonObject();
        event.addProperty("type", "AcceptStatusEvent");
        event.addProperty("status", status);
        JsonArray list = new JsonArray();
        for (Integer sequence : sequences) {
            list.add(sequence);
        }
        event.add("sequenceList", list);
        publish(conversation, originatorId, role, event, null);
    }

    private void notifyConversationChange(Conversation conversation) {
        JsonObject change;
        String state;
        synchronized (lock) {
            change = conversation.change();
            state = conversation.state();
        }
        for (Session session : sessions) {
            if (session.exSubscriptionId != null && session.consumerId.equals(conversation.consumerId) && session.exStates.contains(state)) {
                JsonArray changes = new JsonArray();
                changes.add(change);
                JsonObject notification = new JsonObject();
                notification.addProperty("subscriptionId", session.exSubscriptionId);
                notification.add("changes", changes);
                try {
                    session.push("cqm.ExConversationChangeNotification", notification);
                } catch (IOException e) {
                    session.ws.close();
                }
            }
        }
    }

    private Brand brand(String brandId) {
        Brand brand = brands.get(brandId);
        if (brand == null) {
            throw new IllegalArgumentException("unknown brand " + brandId);
        }
        return brand;
    }

    private static JsonObject sequenceBody(int sequence) {
        JsonObject body = new JsonObject();
        body.addProperty("sequence", sequence);
        return body;
    }

    private static JsonObject stringBody(int code, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("body", text);
        return body;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    // ---- state ----

    private static final class Brand {
        final String id;
        final String agentId;
        final String agentNickname;
        /** Consumers signed in at this brand; identities (host subject or code) map to one consumer. */
        final java.util.Set<String> consumers = ConcurrentHashMap.newKeySet();
        final Map<String, String> consumersByIdentity = new ConcurrentHashMap<>();
        final JsonObject sdkConfiguration = new JsonObject();
        final JsonObject siteSettings = new JsonObject();
        /** How many events one history notification carries. */
        volatile int historyPageSize = 25;

        Brand(String id) {
            this.id = id;
            this.agentId = "agent-" + id;
            this.agentNickname = "Agent of " + id;
            sdkConfiguration.addProperty("brandId", id);
            siteSettings.addProperty("brandId", id);
        }

        String newConsumer(String identity) {
            String consumerId = UUID.randomUUID().toString();
            consumers.add(consumerId);
            if (identity != null) {
                consumersByIdentity.put(identity, consumerId);
            }
            return consumerId;
        }

        String consumerFor(String identity) {
            String existing = consumersByIdentity.get(identity);
            return existing != null ? existing : newConsumer(identity);
        }
    }

    /** How many events one history notification of the brand carries. */
    public void setHistoryPageSize(String brandId, int pageSize) {
        brand(brandId).historyPageSize = pageSize;
    }

    /** A site setting of the brand (account properties), as the brand's admin sets it. */
    public void setSiteSetting(String brandId, String key, String value) {
        brand(brandId).siteSettings.addProperty(key, value);
    }

    private static final class Conversation {
        final String id;
        final String brandId;
        final String consumerId;
        final String agentId;
        final long startTs = System.currentTimeMillis();
        final List<StoredEvent> events = new ArrayList<>();
        boolean open = true;
        String closedBy;
        long endTs;
        long lastUpdated = startTs;

        Conversation(String id, String brandId, String consumerId, String agentId) {
            this.id = id;
            this.brandId = brandId;
            this.consumerId = consumerId;
            this.agentId = agentId;
        }

        String state() {
            return open ? "OPEN" : "CLOSE";
        }

        StoredEvent byEventId(String eventId) {
            for (StoredEvent event : events) {
                if (eventId.equals(event.eventId)) return event;
            }
            return null;
        }

        StoredEvent bySequence(int sequence) {
            return sequence >= 0 && sequence < events.size() ? events.get(sequence) : null;
        }

        JsonArray participants() {
            JsonArray participants = new JsonArray();
            JsonObject consumer = new JsonObject();
            consumer.addProperty("id", consumerId);
            consumer.addProperty("role", "CONSUMER");
            participants.add(consumer);
            JsonObject agent = new JsonObject();
            agent.addProperty("id", agentId);
            agent.addProperty("role", "ASSIGNED_AGENT");
            agent.addProperty("state", open ? "ACTIVE" : "SUSPENDED");
            participants.add(agent);
            return participants;
        }

        JsonObject change() {
            JsonObject dialog = new JsonObject();
            dialog.addProperty("dialogId", id);
            dialog.addProperty("dialogType", "MAIN");
            dialog.addProperty("channelType", "MESSAGING");
            dialog.addProperty("state", state());
            dialog.addProperty("creationTs", startTs);
            if (!open) {
                dialog.addProperty("endTs", endTs);
                dialog.addProperty("closedBy", closedBy);
            }
            dialog.add("participantsDetails", participants());
            JsonArray dialogs = new JsonArray();
            dialogs.add(dialog);
            JsonObject details = new JsonObject();
            details.addProperty("state", state());
            details.addProperty("startTs", startTs);
            if (!open) {
                details.addProperty("endTs", endTs);
                details.addProperty("closedBy", closedBy);
            }
            details.add("participantsDetails", participants());
            details.add("dialogs", dialogs);
            JsonObject result = new JsonObject();
            result.addProperty("convId", id);
            result.add("conversationDetails", details);
            JsonObject change = new JsonObject();
            change.addProperty("type", "UPSERT");
            change.add("result", result);
            return change;
        }

        ConversationView view() {
            List<MessageView> messages = new ArrayList<>();
            for (StoredEvent event : events) {
                if (event.isContent()) {
                    messages.add(new MessageView(event.sequence, event.originatorId, event.event.get("message").getAsString(), event.status));
                }
            }
            return new ConversationView(id, consumerId, open, closedBy, startTs, messages);
        }
    }

    private static final class StoredEvent {
        final int sequence;
        final String originatorId;
        final String role;
        final long serverTimestamp;
        final JsonObject event;
        final String eventId;
        /** For a message: the other side's delivery status (ACCEPT, READ, ...); null until one comes. */
        String status;

        StoredEvent(int sequence, String originatorId, String role, long serverTimestamp, JsonObject event, String eventId) {
            this.sequence = sequence;
            this.originatorId = originatorId;
            this.role = role;
            this.serverTimestamp = serverTimestamp;
            this.event = event;
            this.eventId = eventId;
        }

        boolean isContent() {
            return event.has("type") && "ContentEvent".equals(event.get("type").getAsString()) && event.has("message")
                    && event.get("message").isJsonPrimitive();
        }

        JsonObject toJson(String conversationId) {
            JsonObject json = new JsonObject();
            json.addProperty("sequence", sequence);
            json.addProperty("dialogId", conversationId);
            json.addProperty("conversationId", conversationId);
            json.addProperty("originatorId", originatorId);
            json.addProperty("serverTimestamp", serverTimestamp);
            json.add("event", event);
            JsonObject metadata = new JsonObject();
            metadata.addProperty("id", originatorId);
            metadata.addProperty("role", role);
            if (eventId != null) {
                metadata.addProperty("eventId", eventId);
            }
            json.add("originatorMetadata", metadata);
            return json;
        }
    }

    /** One consumer's messaging socket. */
    private static final class Session {
        final WebSocketConnection ws;
        final Brand brand;
        final String consumerId;
        final java.util.Set<String> dialogs = ConcurrentHashMap.newKeySet();
        volatile String exSubscriptionId;
        volatile List<String> exStates = new ArrayList<>();

        Session(WebSocketConnection ws, Brand brand, String consumerId) {
            this.ws = ws;
            this.brand = brand;
            this.consumerId = consumerId;
        }

        void reply(String requestId, int code, String type, JsonObject body) throws IOException {
            JsonObject message = new JsonObject();
            message.addProperty("kind", "resp");
            if (requestId != null) {
                try {
                    message.addProperty("reqId", Long.parseLong(requestId));
                } catch (NumberFormatException e) {
                    message.addProperty("reqId", requestId);
                }
            }
            message.addProperty("code", code);
            message.addProperty("type", type);
            message.add("body", body);
            ws.sendText(message.toString());
        }

        void push(String type, JsonObject body) throws IOException {
            JsonObject message = new JsonObject();
            message.addProperty("kind", "notification");
            message.addProperty("type", type);
            message.add("body", body);
            ws.sendText(message.toString());
        }
    }

    // ---- plain HTTP/1.1 ----

    private static final class HttpCall {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        JsonObject jsonBody() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return null;
            }
        }

        static HttpCall read(InputStream in) throws IOException {
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return null;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                return null;
            }
            HttpCall call = new HttpCall();
            call.method = parts[0];
            String target = parts[1];
            int q = target.indexOf('?');
            call.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        call.query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    call.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            // The body is read only by its Content-Length header, so a body sent with chunked
            // transfer coding, which HTTP/1.1 servers must accept, is not read here and the call
            // keeps its empty body.
            String length = call.header("content-length");
            if (length != null) {
                int n = Integer.parseInt(length.trim());
                byte[] body = new byte[n];
                int read = 0;
                while (read < n) {
                    int r = in.read(body, read, n - read);
                    if (r < 0) break;
                    read += r;
                }
                call.body = body;
            }
            return call;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == '\n') {
                    break;
                }
                if (c != '\r') {
                    line.write(c);
                }
            }
            if (c < 0 && line.size() == 0) {
                return null;
            }
            return line.toString(StandardCharsets.ISO_8859_1);
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonObject body) {
            return new Reply(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        void write(OutputStream out) throws IOException {
            Map<Integer, String> reasons = new LinkedHashMap<>();
            reasons.put(200, "OK");
            reasons.put(201, "Created");
            reasons.put(401, "Unauthorized");
            reasons.put(404, "Not Found");
            reasons.put(500, "Internal Server Error");
            reasons.put(503, "Service Unavailable");
            // Unlike a usual HTTP/1.1 server, this one never keeps a connection alive: each reply
            // carries Connection: close and serve closes the socket after one request. A status
            // not in the table, such as 400, gets the reason phrase Status.
            String head = "HTTP/1.1 " + status + " " + reasons.getOrDefault(status, "Status") + "\r\n"
                    + "Content-Type: " + contentType + "\r\n"
                    + "Content-Length: " + body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        }
    }
}
