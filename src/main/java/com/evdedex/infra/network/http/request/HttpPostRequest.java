/*
 * A request fixed to POST whose body is whatever setBody last stored; while that body is null,
 * HttpHandler sends an empty POST body.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.otel.LPTraceType;

public class HttpPostRequest extends HttpRequest {

    public HttpPostRequest(String url) {
        super(url, HttpMethod.POST);
    }

    public HttpPostRequest(String url, LPTraceType type) {
        super(url, HttpMethod.POST, type);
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
