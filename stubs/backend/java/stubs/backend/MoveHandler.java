// Stands in for the app's back end (not available): the move program's endpoints (track_base_url).
// The tracker apps come from catalogue.json "moveTrackers"; each user (found by ScoreCard number
// or bearer token) connects and disconnects them, and the day's activities (steps, running miles,
// active minutes, goals from "moveGoals") are computed for the connected trackers from the time
// since they were connected today. Garmin's OAuth 1 steps carry only the partner keys, so their
// session is kept per partner key and handed to the user who then saves the Garmin connection.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

final class MoveHandler {
    private static final DateTimeFormatter SYNC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    private static final String GARMIN = "GARMIN10";
    private final Db db;

    MoveHandler(Db db) { this.db = db; }

    void register(Router r) {
        String m = "api/v1/move/";
        r.add("GET", m + "trackers/status", this::status);
        r.add("GET", m + "users/{}/activities/latest", this::activities);
        r.add("DELETE", m + "trackers/{}", this::disconnect);
        r.add("POST", m + "trackers/{}/auth", this::saveAuth);
        r.add("POST", m + "trackers/{}/request-token", this::requestToken);
        r.add("POST", m + "trackers/{}/access-token", this::accessToken);
        r.add("POST", m + "trackers/{}/refresh", this::refresh);
        r.add("DELETE", m + "trackers/{}/connection", this::dropConnection);
        r.add("GET", m + "trackers/{}/authorize", this::authorize);
    }

    private JsonObject tracker(String id) {
        for (JsonElement e : Json.array(db.data, "moveTrackers")) if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject requireTracker(String id) {
        JsonObject t = tracker(id);
        if (t == null) throw Reply.fail(404, "tracker_not_found", "No tracker " + id);
        return t;
    }

    /** The user a move call is about: the bearer's, else the one of the ScoreCard number given. */
    private Db.User moveUser(Call c, String scorecard) {
        Db.User bearer = c.user();
        Db.User byCard = db.userByScorecard(scorecard);
        if (bearer != null && byCard != null && bearer != byCard) throw Reply.fail(403, "forbidden", "The ScoreCard belongs to another member");
        Db.User u = bearer != null ? bearer : byCard;
        if (u == null) throw Reply.fail(404, "scorecard_not_found", "No member with ScoreCard " + scorecard);
        return u;
    }

    private static void requirePartner(Call c) {
        if (Json.blank(c.header("partner_key")) || Json.blank(c.header("secret_key")))
            throw Reply.fail(401, "unauthorized", "partner_key and secret_key headers are required");
    }

    // ---- trackers of a user ----

    /** start_date carries the member's ScoreCard number and end_date the device id (as the app sends them). */
    private Reply status(Call c) {
        Db.User u = moveUser(c, c.q("start_date"));
        JsonArray out = new JsonArray();
        String base = c.base() + "/api/v1/move/trackers/";
        for (JsonElement e : Json.array(db.data, "moveTrackers")) {
            JsonObject t = e.getAsJsonObject();
            String id = Json.str(t, "id");
            int oauth = (int) Json.num(t, "oauthType", 0);
            JsonObject conn = u.trackers.get(id);
            String image = c.base() + "/images/move/" + id.toLowerCase() + ".png";
            out.add(Json.obj("id", id, "name", Json.str(t, "name"), "connected", conn != null,
                    "accessTokenUrl", oauth == 1 ? base + id + "/access-token" : null,
                    "requestTokenUrl", oauth == 1 ? base + id + "/request-token" : null,
                    "authorizeUrl", oauth > 0 ? base + id + "/authorize" : null,
                    "callbackUrl", oauth > 0 ? base + id + "/auth" : null,
                    "disconnectUrl", base + id,
                    "clientId", oauth == 2 ? "client-" + id.toLowerCase() : null,
                    "consumerKey", oauth == 1 ? "consumer-" + id.toLowerCase() : null,
                    "consumerSecret", null,
                    "hasSubCategories", Json.array(t, "subCategories").size() > 0, "imageUrl", image,
                    "images", Json.obj("imageLargeUrl", image, "imageMediumUrl", image, "imageSmallUrl", image),
                    "oauthType", oauth, "responseType", Json.str(t, "responseType"), "scope", Json.str(t, "scope"),
                    "sequenceNo", (int) Json.num(t, "sequenceNo", 0), "serverManaged", Json.bool(t, "serverManaged"),
                    "state", oauth == 2 ? u.scorecard + ":" + id : null, "subCategories", subCategories(c, t)));
        }
        return Reply.json(Json.obj("trackers", out));
    }

    private static JsonArray subCategories(Call c, JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(t, "subCategories")) {
            JsonObject s = e.getAsJsonObject();
            out.add(Json.obj("subCategoryId", (int) Json.num(s, "subCategoryId", 0), "subCategoryName", Json.str(s, "subCategoryName"),
                    "sequenceNo", (int) Json.num(s, "sequenceNo", 0), "iconUrl", c.base() + "/images/move/" + Json.str(s, "subCategoryName").toLowerCase() + ".png"));
        }
        return out;
    }

    /** Body: AuthDetails (scopesId = the tracker id, userGuId = the device). Connects the tracker for the bearer's user. */
    private Reply saveAuth(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        String id = Json.str(b, "scopesId");
        if (Json.blank(id)) throw Reply.fail(400, "missing_scopes_id", "scopesId (the tracker id) is required");
        requireTracker(id);
        if (Json.blank(Json.str(b, "userGuId"))) throw Reply.fail(400, "missing_user_guid", "userGuId is required");
        JsonObject conn = Json.obj("connectedAt", System.currentTimeMillis(), "deviceId", Json.str(b, "userGuId"), "platform", c.param(0),
                "phoneModel", Json.str(b, "phoneModel"), "lastSync", System.currentTimeMillis());
        if (id.equals(GARMIN)) {
            // Garmin is connected through its OAuth 1 steps: the partner's session must hold an access token.
            JsonObject session = db.trackerSessions.get(sessionKey(c, GARMIN));
            if (session == null || Json.blank(Json.str(session, "accessToken")))
                throw Reply.fail(409, "tracker_not_authorized", "Garmin has no access token yet: run request-token and access-token first");
            session.addProperty("userId", u.id);
            conn.addProperty("accessToken", Json.str(session, "accessToken"));
        }
        u.trackers.put(id, conn);
        return Reply.json(Json.obj("response", Json.obj("userGuId", Json.str(b, "userGuId"), "scopesId", id)));
    }

    /** DELETE trackers/{id}?platform=: disconnects the bearer's user from the tracker; the reply is true. */
    private Reply disconnect(Call c) {
        Db.User u = c.requireUser();
        requireTracker(c.param(0));
        JsonObject conn = u.trackers.remove(c.param(0));
        if (conn == null) throw Reply.fail(404, "not_connected", "Tracker " + c.param(0) + " is not connected");
        if (c.param(0).equals(GARMIN)) db.trackerSessions.values().removeIf(s -> u.id.equals(Json.str(s, "userId")));
        return Reply.json(true);
    }

    // ---- activities ----

    /** {userId} is the member's ScoreCard number. */
    private Reply activities(Call c) {
        Db.User u = moveUser(c, c.param(0));
        if (c.bearer() != null && c.user() == null) throw Reply.fail(401, "unauthorized", "Unknown bearer token");
        long now = System.currentTimeMillis();
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonObject goals = Json.object(db.data, "moveGoals");
        JsonArray activities = new JsonArray();
        Integer highest = null;
        double best = -1;
        for (String activity : goals.keySet()) {
            JsonObject g = goals.getAsJsonObject(activity);
            double goal = Json.num(g, "goal", 1);
            JsonArray rate = Json.array(g, "perMinute");
            // each activity is reported by the connected tracker that recorded the most of it today
            double value = -1;
            String from = null;
            long synced = 0;
            for (java.util.Map.Entry<String, JsonObject> e : u.trackers.entrySet()) {
                long since = Math.max(midnight, (long) Json.num(e.getValue(), "connectedAt", now));
                double minutes = Math.max(0, (now - since) / 60000.0);
                // a steady per-member, per-tracker, per-day pace within the activity's range
                int h = (u.scorecard + e.getKey() + LocalDate.now() + activity).hashCode() & 0x7fffffff;
                double lo = rate.get(0).getAsDouble(), hi = rate.get(1).getAsDouble();
                double v = minutes * (lo + (hi - lo) * (h % 1000) / 999.0);
                if (v > value) { value = v; from = e.getKey(); }
                e.getValue().addProperty("lastSync", now);
                synced = now;
            }
            if (from == null) continue;
            int id = Integer.parseInt(activity);
            double shown = id == 2 ? Json.round(value) : Math.floor(value);
            float progress = (float) Math.min(100.0, shown / goal * 100.0);
            activities.add(Json.obj("activityId", id, "activityValue", (float) shown, "activityGoal", (int) goal, "progress", progress,
                    "lastSyncTime", SYNC_TIME.format(Instant.ofEpochMilli(synced)), "trackerTypeId", from));
            if (progress > best) { best = progress; highest = id; }
        }
        return Reply.json(Json.obj("activities", activities, "highestActivityId", highest));
    }

    // ---- Garmin's OAuth 1 steps (partner keys only) ----

    private static String sessionKey(Call c, String trackerId) { return c.header("partner_key") + "|" + trackerId; }

    private JsonObject oauthTracker(Call c) {
        requirePartner(c);
        JsonObject t = requireTracker(c.param(0));
        if ((int) Json.num(t, "oauthType", 0) != 1) throw Reply.fail(400, "not_oauth1", "Tracker " + c.param(0) + " does not use OAuth 1 tokens");
        return t;
    }

    /** Issues a request token; the reply is the token data as a JSON string (oauth_token=...&oauth_token_secret=...). */
    private Reply requestToken(Call c) {
        oauthTracker(c);
        String token = UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = Json.obj("requestToken", token, "requestSecret", secret, "createdAt", System.currentTimeMillis());
        db.trackerSessions.put(sessionKey(c, c.param(0)), session);
        return Reply.json("oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
    }

    /** Swaps the pending request token for an access token; the reply is the access token data as a JSON string. */
    private Reply accessToken(Call c) {
        oauthTracker(c);
        JsonObject session = db.trackerSessions.get(sessionKey(c, c.param(0)));
        if (session == null || Json.blank(Json.str(session, "requestToken")))
            throw Reply.fail(409, "no_request_token", "Ask for a request token first");
        if (System.currentTimeMillis() - (long) Json.num(session, "createdAt", 0) > 15 * 60_000L) {
            db.trackerSessions.remove(sessionKey(c, c.param(0)));
            throw Reply.fail(410, "request_token_expired", "The request token expired; ask for a new one");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString().replace("-", "");
        session.remove("requestToken");
        session.remove("requestSecret");
        session.addProperty("accessToken", token);
        session.addProperty("accessSecret", secret);
        session.addProperty("lastSync", System.currentTimeMillis());
        return Reply.json("oauth_token=" + token + "&oauth_token_secret=" + secret);
    }

    /** {connected, lastSyncTime}: connected while the partner's session holds an access token its user still uses. */
    private Reply refresh(Call c) {
        oauthTracker(c);
        JsonObject session = db.trackerSessions.get(sessionKey(c, c.param(0)));
        boolean connected = session != null && !Json.blank(Json.str(session, "accessToken"));
        String userId = session == null ? null : Json.str(session, "userId");
        if (connected && userId != null) {
            Db.User u = db.users.get(userId);
            connected = u != null && u.trackers.containsKey(c.param(0));
        }
        Long synced = null;
        if (connected) {
            synced = System.currentTimeMillis();
            session.addProperty("lastSync", synced);
            if (userId != null) db.users.get(userId).trackers.get(c.param(0)).addProperty("lastSync", synced);
        }
        return Reply.json(Json.obj("connected", connected, "lastSyncTime", synced == null ? null : SYNC_TIME.format(Instant.ofEpochMilli(synced))));
    }

    /** Revokes the partner's access token and disconnects the user it was handed to. */
    private Reply dropConnection(Call c) {
        oauthTracker(c);
        JsonObject session = db.trackerSessions.remove(sessionKey(c, c.param(0)));
        if (session == null || Json.blank(Json.str(session, "accessToken"))) throw Reply.fail(404, "not_connected", "No connection to " + c.param(0));
        String userId = Json.str(session, "userId");
        if (userId != null && db.users.containsKey(userId)) db.users.get(userId).trackers.remove(c.param(0));
        return Reply.ok();
    }

    /** The OAuth 2 authorize page of a tracker: sends the browser back to redirect_uri with a code and the state. */
    private Reply authorize(Call c) {
        requireTracker(c.param(0));
        String redirect = c.q("redirect_uri");
        if (Json.blank(redirect)) throw Reply.fail(400, "missing_redirect_uri", "redirect_uri is required");
        String code = UUID.randomUUID().toString().replace("-", "");
        String sep = redirect.contains("?") ? "&" : "?";
        String location = redirect + sep + "code=" + code + (c.q("state") == null ? "" : "&state=" + java.net.URLEncoder.encode(c.q("state"), java.nio.charset.StandardCharsets.UTF_8));
        return Reply.raw(302, new byte[0], "text/plain").header("Location", location);
    }
}
