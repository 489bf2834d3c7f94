/*
 * A request fixed to GET that never carries a body: getBody always returns null, and setBody
 * ignores its argument, so HttpHandler sends no payload.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.otel.LPTraceType;

public class HttpGetRequest extends HttpRequest {

    public HttpGetRequest(String url) {
        super(url, HttpMethod.GET);
    }

    public HttpGetRequest(String url, LPTraceType type) {
        super(url, HttpMethod.GET, type);
    }

    @Override
    public final HttpRequestBody getBody() {
        return null;
    }

    @Override
    public final void setBody(LPJSONObjectBody body) {

    }
}
