package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "ms.SubscribeMessagingEvents": asks for a dialog's events from a sequence on. The service answers
 * with "ms.MessagingEventNotification" messages (the history first, then new events).
 */
public class SubscribeMessagingEvents extends ReqBody {

    public final String dialogId;
    public final String conversationId;
    public final int fromSeq;

    public SubscribeMessagingEvents(String dialogId, String conversationId, int fromSeq) {
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.fromSeq = fromSeq;
    }

    @Override
    protected String getType() {
        return "ms.SubscribeMessagingEvents";
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("fromSeq", fromSeq);
        body.put("dialogId", dialogId);
        body.put("conversationId", conversationId);
        return body;
    }
}
