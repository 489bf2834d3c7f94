package com.evdedex.infra.network.socket;

/**
 * Result of one socket request: the parsed response, or a failure (error code, parse error or
 * lost socket).
 */
public interface ResponseCallback<R> {
    void onSuccess(R response);

    void onFailure();
}
