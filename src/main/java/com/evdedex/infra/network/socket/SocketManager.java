package com.evdedex.infra.network.socket;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Keeps one {@link SocketHandler} per socket URL and routes requests to the socket they name.
 */
public class SocketManager {

    private static final String TAG = "SocketManager";
    private static volatile SocketManager instance;

    public final Object socketHandlersLock = new Object();
    /** Handlers by socket URL; read and written under {@link #socketHandlersLock}. */
    public final HashMap<String, SocketHandler> socketHandlers = new HashMap<>();
    /** Handlers of server notifications by message type, shared by all sockets. */
    private final Map<String, BaseResponseHandler> notificationHandlers = new ConcurrentHashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    private SocketHandler getOrCreateHandler(String socketUrl) {
        synchronized (socketHandlersLock) {
            SocketHandler handler = socketHandlers.get(socketUrl);
            if (handler == null) {
                handler = new SocketHandler(socketUrl, client, notificationHandlers);
                socketHandlers.put(socketUrl, handler);
            }
            return handler;
        }
    }

    /** Opens the socket of the URL (with the given headers) unless it is open already. */
    public void connect(String socketUrl, Map<String, String> headers) {
        getOrCreateHandler(socketUrl).connect(headers);
    }

    public void disconnect(String socketUrl) {
        LPLog.d(TAG, "disconnect " + socketUrl);
        synchronized (socketHandlersLock) {
            SocketHandler handler = socketHandlers.get(socketUrl);
            if (handler != null) {
                handler.disconnect();
            }
        }
    }

    /** Sends the request on the socket of its URL (queued there until the socket is open). */
    public void send(BaseSocketRequest request) {
        if (request.socketUrl == null) {
            LPLog.w(TAG, "send: no socket url for " + request.getRequestName());
            return;
        }
        getOrCreateHandler(request.socketUrl).send(request);
    }

    /** A request whose answer is handled by a notification handler, not by the request. */
    public void sendGeneralRequest(BaseSocketRequest request) {
        send(request);
    }

    public SocketState getSocketState(String socketUrl) {
        synchronized (socketHandlersLock) {
            SocketHandler handler = socketHandlers.get(socketUrl);
            return handler == null ? SocketState.INIT : handler.getState();
        }
    }

    public void registerToSocketState(String socketUrl, SocketStateAdapter listener) {
        getOrCreateHandler(socketUrl).addStateListener(listener);
    }

    public void unregisterFromSocketState(String socketUrl, SocketStateAdapter listener) {
        synchronized (socketHandlersLock) {
            SocketHandler handler = socketHandlers.get(socketUrl);
            if (handler != null) {
                handler.removeStateListener(listener);
            }
        }
    }

    /** Registers the handler of server notifications of its type. */
    public void registerNotificationHandler(BaseResponseHandler handler) {
        notificationHandlers.put(handler.getResponseType(), handler);
    }

    public void unregisterNotificationHandler(String type) {
        notificationHandlers.remove(type);
    }
}
