package com.evdedex.infra.network.socket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A request sent over a socket. {@link #getData()} is the JSON text sent; the answer with the same
 * request id goes to {@link #getResponseHandler()} and then to {@link #responseCallbacks}.
 *
 * @param <R> parsed response type
 * @param <T> the request's own type
 */
public abstract class BaseSocketRequest<R, T extends BaseSocketRequest<R, T>> {

    private static final AtomicLong REQUEST_IDS = new AtomicLong(0);

    /** URL of the socket the request goes to. */
    public final String socketUrl;
    public final long requestId;
    public final List<ResponseCallback<R>> responseCallbacks = new ArrayList<>();

    protected BaseSocketRequest(String socketUrl) {
        this.socketUrl = socketUrl;
        this.requestId = REQUEST_IDS.incrementAndGet();
    }

    public abstract String getData();

    public abstract String getRequestName();

    /** Null when the request expects no answer. */
    public abstract BaseResponseHandler getResponseHandler();

    @SuppressWarnings("unchecked")
    public T addCallback(ResponseCallback<R> callback) {
        responseCallbacks.add(callback);
        return (T) this;
    }
}
