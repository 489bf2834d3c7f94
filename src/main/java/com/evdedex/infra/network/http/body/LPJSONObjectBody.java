/*
 * Wraps a JSONObject as a request body that is always sent as text with the JSON media type; get()
 * serializes the object on each call.
 */
package com.evdedex.infra.network.http.body;

import org.json.JSONObject;

/**
 * A JSON object sent as its text, with the JSON content type.
 */
public class LPJSONObjectBody implements HttpRequestBody {

    private static final String CONTENT_TYPE = "application/json";

    private final JSONObject body;

    public LPJSONObjectBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public Object get() {
        // A null object gives an empty body rather than null, so toString() and the sender still
        // get a String.
        return body == null ? "" : body.toString();
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public boolean isString() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(get());
    }
}
