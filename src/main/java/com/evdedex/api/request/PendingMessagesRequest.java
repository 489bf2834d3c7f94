package com.evdedex.api.request;

import org.json.JSONObject;

/** "ms.GetPendingMessages": asks the service to push the messages waiting for this consumer. */
public class PendingMessagesRequest extends ReqBody {

    @Override
    protected String getType() {
        return "ms.GetPendingMessages";
    }

    @Override
    protected JSONObject getBody() {
        return new JSONObject();
    }

    /** Answer: the number of pending messages the service will push. */
    public static class Response {
        public final int count;

        public Response(JSONObject json) {
            this.count = json.optInt("count", 0);
        }
    }
}
