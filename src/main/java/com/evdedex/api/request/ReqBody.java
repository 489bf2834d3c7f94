package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of a request to the messaging service. {@link #toJsonString(long)} wraps it in the socket
 * envelope: {"kind":"req","id":requestId,"type":type,"body":body}.
 */
public abstract class ReqBody {

    /** The request type the service routes by, e.g. "ms.PublishEvent". */
    protected abstract String getType();

    /** The request's own fields. */
    protected abstract JSONObject getBody() throws JSONException;

    public String toJsonString(long requestId) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("kind", "req");
            envelope.put("id", String.valueOf(requestId));
            envelope.put("type", getType());
            envelope.put("body", getBody());
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot build request " + getType(), e);
        }
        return envelope.toString();
    }

    /** Answer of type "StringResponse": a code and a text. */
    public static class StringResp {
        public final int code;
        public final String body;

        public StringResp(JSONObject json) {
            this.code = json.optInt("code", 200);
            this.body = json.has("body") ? json.optString("body") : json.toString();
        }
    }
}
