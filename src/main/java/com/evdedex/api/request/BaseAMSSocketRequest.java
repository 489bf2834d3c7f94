package com.evdedex.api.request;

import com.evdedex.infra.network.socket.BaseSocketRequest;

/**
 * A socket request to the messaging service (UMS).
 *
 * @param <R> parsed response type
 * @param <T> the request's own type
 */
public abstract class BaseAMSSocketRequest<R, T extends BaseSocketRequest<R, T>> extends BaseSocketRequest<R, T> {

    protected BaseAMSSocketRequest(String socketUrl) {
        super(socketUrl);
    }
}
