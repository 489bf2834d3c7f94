/*
 * A request fixed to PUT whose body is whatever setBody last stored; while that body is null,
 * HttpHandler sends an empty PUT body.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.otel.LPTraceType;

public class HttpPutRequest extends HttpRequest {

    public HttpPutRequest(String url) {
        super(url, HttpMethod.PUT);
    }

    public HttpPutRequest(String url, LPTraceType type) {
        super(url, HttpMethod.PUT, type);
    }

    @Override
    public final HttpRequestBody getBody() {
        return body;
    }

    @Override
    public final void setBody(LPJSONObjectBody body) {
        this.body = body;
    }
}
