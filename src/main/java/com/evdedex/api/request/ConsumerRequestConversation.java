package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/** "cm.ConsumerRequestConversation": opens a new conversation of the consumer with a brand. */
public class ConsumerRequestConversation extends ReqBody {

    public final String brandId;

    public ConsumerRequestConversation(String brandId) {
        this.brandId = brandId;
    }

    @Override
    protected String getType() {
        return "cm.ConsumerRequestConversation";
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("brandId", brandId);
        body.put("channelType", "MESSAGING");
        body.put("conversationContext", new JSONObject().put("type", "SharkContext").put("lang", java.util.Locale.getDefault().toLanguageTag()));
        return body;
    }

    /** "cm.RequestConversationResponse": the new conversation's id (its main dialog has the same id). */
    public static class Response {
        public final String conversationId;

        public Response(JSONObject json) {
            conversationId = json.optString("conversationId");
        }
    }
}
