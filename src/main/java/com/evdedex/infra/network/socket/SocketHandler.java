/*
 * Runs one OkHttp web socket and matches each request to its answer. connect opens the socket;
 * send writes a request at once when the socket is OPEN, or else queues it, and a request that
 * expects an answer waits in pendingRequests under its request id. Listener callbacks arrive on
 * OkHttp's threads: onOpen flushes the queue, onMessage finds the pending request by "reqId" or
 * else a notification handler by "type", and onClosed fails every pending request. Both request
 * collections are guarded by this object's monitor; state is volatile and changes only through
 * setState, which notifies the listeners.
 */
package com.evdedex.infra.network.socket;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One web socket of the messaging service. Requests are matched to their answers by the "reqId"
 * field; messages without a pending request (notifications) go to the handlers registered by type.
 */
public class SocketHandler {

    private static final String TAG = "SocketHandler";

    public final String socketUrl;
    private final OkHttpClient client;
    /**
     * The creator's map is used as is, not copied, so handlers registered there later are seen
     * here.
     */
    private final Map<String, BaseResponseHandler> notificationHandlers;
    /**
     * Copy-on-write, so a listener may add or remove listeners while setState is iterating.
     */
    private final List<SocketStateAdapter> stateListeners = new CopyOnWriteArrayList<>();
    /** Requests sent and not yet answered, by request id. */
    private final Map<Long, BaseSocketRequest> pendingRequests = new HashMap<>();
    /** Requests given while the socket was not open; sent once it opens. */
    private final List<BaseSocketRequest> queuedRequests = new ArrayList<>();

    /**
     * Volatile so getState can read it without taking the lock.
     */
    private volatile SocketState state = SocketState.INIT;
    /**
     * Null before the first connect and after its socket ends; onClosed compares against it to
     * ignore sockets that a later connect replaced.
     */
    private WebSocket webSocket;

    SocketHandler(String socketUrl, OkHttpClient client, Map<String, BaseResponseHandler> notificationHandlers) {
        this.socketUrl = socketUrl;
        this.client = client;
        this.notificationHandlers = notificationHandlers;
    }

    public SocketState getState() {
        return state;
    }

    public void addStateListener(SocketStateAdapter listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(SocketStateAdapter listener) {
        stateListeners.remove(listener);
    }

    /**
     * Listeners run on the caller's thread; from connect and disconnect that is while this
     * handler's lock is held.
     */
    private void setState(SocketState newState) {
        state = newState;
        LPLog.d(TAG, "socket state: " + newState + " " + socketUrl);
        for (SocketStateAdapter listener : stateListeners) {
            listener.onSocketStateChanged(newState);
        }
    }

    /** Opens the socket unless it is open or opening. */
    public synchronized void connect(Map<String, String> headers) {
        // A second connect while CONNECTING or OPEN is ignored along with its headers; INIT,
        // CLOSING, CLOSED and ERROR all open a new socket.
        if (state == SocketState.OPEN || state == SocketState.CONNECTING) {
            LPLog.b(TAG, "connect: already " + state);
            return;
        }
        Request.Builder builder = new Request.Builder().url(Configuration.serviceUrl(socketUrl));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        setState(SocketState.CONNECTING);
        webSocket = client.newWebSocket(builder.build(), new Listener());
    }

    public synchronized void disconnect() {
        // With no socket, or one already closed, there is nothing to close, so the state is only
        // set to CLOSED.
        if (webSocket == null || state == SocketState.CLOSED) {
            setState(SocketState.CLOSED);
            return;
        }
        setState(SocketState.CLOSING);
        // 1000 is the WebSocket normal-closure code; the state stays CLOSING until onClosed or
        // onFailure reports the end.
        webSocket.close(1000, "disconnect");
    }

    /** Sends the request now if the socket is open, otherwise when it opens. */
    public synchronized void send(BaseSocketRequest request) {
        // Requests given while CONNECTING, CLOSED or in ERROR wait here until onOpen; onClosed
        // leaves this queue alone.
        if (state != SocketState.OPEN || webSocket == null) {
            LPLog.d(TAG, "send: socket not open, queueing " + request.getRequestName());
            queuedRequests.add(request);
            return;
        }
        // Only requests with a response handler or a callback are tracked; an answer to any other
        // request finds no pending entry and goes to the notification handlers by type.
        if (request.getResponseHandler() != null || !request.responseCallbacks.isEmpty()) {
            pendingRequests.put(request.requestId, request);
        }
        String data = request.getData();
        LPLog.d(TAG, "send " + request.getRequestName() + " #" + request.requestId);
        // OkHttp returns false when it will not take the message, for example on a closing socket,
        // so the request is failed at once instead of waiting for an answer that cannot come.
        if (!webSocket.send(data)) {
            pendingRequests.remove(request.requestId);
            notifyLost(request);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyLost(BaseSocketRequest request) {
        BaseResponseHandler handler = request.getResponseHandler();
        if (handler != null) {
            handler.onRequestLost();
        }
        for (Object callback : request.responseCallbacks) {
            ((ResponseCallback) callback).onFailure();
        }
    }

    /**
     * For example {"reqId":7,"code":404} removes request 7, skips parsing and calls onFailure on
     * its callbacks; without "code" it counts as 200, so a matching handler parses and handles the
     * body and the callbacks get onSuccess with the parsed value.
     */
    @SuppressWarnings("unchecked")
    void onMessage(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            LPLog.error(TAG, ErrorCode.ERR_00000010, "not a JSON message", e);
            // A frame that is not JSON is dropped; no pending request is removed, so its callbacks
            // wait until the socket ends.
            return;
        }
        String type = message.optString("type");
        JSONObject body = message.optJSONObject("body");
        // A missing or non-object body becomes an empty object, so handlers get a non-null
        // JSONObject.
        if (body == null) {
            body = new JSONObject();
        }
        BaseSocketRequest request = null;
        if (message.has("reqId")) {
            // A non-numeric reqId becomes -1, which matches no request since ids start at 1.
            long reqId = message.optLong("reqId", -1);
            synchronized (this) {
                request = pendingRequests.remove(reqId);
            }
        }
        BaseResponseHandler handler;
        if (request != null) {
            BaseResponseHandler requestHandler = request.getResponseHandler();
            // When the request's handler declares a different type, nothing is parsed, and on a
            // 2xx code the callbacks get onSuccess with null.
            handler = requestHandler == null ? null : requestHandler.getHandlerForType(type);
        } else {
            // An answer whose request is untracked or already failed is routed here like a
            // notification.
            handler = notificationHandlers.get(type);
        }
        int code = message.optInt("code", 200);
        Object parsed = null;
        boolean ok = code >= 200 && code < 300;
        if (ok && handler != null) {
            try {
                parsed = handler.parse(body);
                handler.handle(parsed);
            } catch (JSONException e) {
                // An unparseable body fails the callbacks just as a non-2xx code does.
                ok = false;
                LPLog.error(TAG, ErrorCode.ERR_00000010, "cannot parse " + type, e);
            }
        }
        if (request != null) {
            for (Object callback : request.responseCallbacks) {
                if (ok) {
                    ((ResponseCallback) callback).onSuccess(parsed);
                } else {
                    ((ResponseCallback) callback).onFailure();
                }
            }
        }
    }

    /**
     * OPEN is set before resending so each send finds the open socket instead of queueing the
     * request again.
     */
    private void onOpen() {
        List<BaseSocketRequest> toSend;
        synchronized (this) {
            toSend = new ArrayList<>(queuedRequests);
            queuedRequests.clear();
        }
        setState(SocketState.OPEN);
        for (BaseSocketRequest request : toSend) {
            send(request);
        }
    }

    /**
     * Pending requests are taken under the lock and failed outside it, and only then is the final
     * state published.
     */
    private void onClosed(WebSocket socket, SocketState finalState) {
        List<BaseSocketRequest> lost;
        synchronized (this) {
            // A socket replaced by a newer connect ends without touching the newer one.
            if (socket != webSocket) {
                return;
            }
            lost = new ArrayList<>(pendingRequests.values());
            pendingRequests.clear();
            webSocket = null;
        }
        for (BaseSocketRequest request : lost) {
            notifyLost(request);
        }
        setState(finalState);
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            SocketHandler.this.onOpen();
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            SocketHandler.this.onMessage(text);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Echoing the server's close frame completes the close handshake so onClosed follows.
            socket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            SocketHandler.this.onClosed(socket, SocketState.CLOSED);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            LPLog.c(TAG, "Error: ", t);
            SocketHandler.this.onClosed(socket, SocketState.ERROR);
        }
    }
}
