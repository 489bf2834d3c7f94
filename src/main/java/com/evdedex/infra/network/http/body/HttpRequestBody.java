package com.evdedex.infra.network.http.body;

/**
 * The payload of an HTTP request: HttpHandler sends get() as text when isString() is true, and as
 * bytes otherwise, with getContentType() as its media type.
 */
public interface HttpRequestBody {

    Object get();

    String getContentType();

    /**
     * Whether get() returns a String; otherwise it returns a byte[].
     */
    default boolean isString() {
        return get() instanceof String;
    }

    /**
     * Whether the payload should be marked as gzip.
     */
    default boolean isGzip() {
        return false;
    }
}
