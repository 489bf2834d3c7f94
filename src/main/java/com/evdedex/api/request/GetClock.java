package com.evdedex.api.request;

import org.json.JSONObject;

/** "GetClock": the service's current time, to correct the device's clock. */
public class GetClock extends ReqBody {

    @Override
    protected String getType() {
        return "GetClock";
    }

    @Override
    protected JSONObject getBody() {
        return new JSONObject();
    }

    /** "GetClock$Response": the service time in ms. */
    public static class Response {
        public final long currentTime;

        public Response(JSONObject json) {
            currentTime = json.optLong("currentTime", System.currentTimeMillis());
        }
    }
}
