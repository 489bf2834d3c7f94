/*
 * Builds "ms.PublishEvent" requests through three factories, one per event kind. Each factory sets
 * the event's "type" and passes dialog, conversation and event to the private constructor. getBody
 * wraps the event with both ids. Only for events built by content() does it add the consumer's
 * eventId under "originatorMetadata". Response reads the sequence the service assigned.
 */
package com.evdedex.api.request;

import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.model.types.ChatState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * "ms.PublishEvent": a message (ContentEvent), a chat state (ChatStateEvent) or a delivery status
 * (AcceptStatusEvent) published into a dialog.
 */
public class PublishEvent extends ReqBody {

    public final String dialogId;
    public final String conversationId;
    private final JSONObject event;

    private PublishEvent(String dialogId, String conversationId, JSONObject event) {
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.event = event;
    }

    /** A message, sent with the consumer's event id (the message key). */
    public static PublishEvent content(String dialogId, String conversationId, String eventId, BasePublishMessage message) throws JSONException {
        // The message's JSON, which holds contentType and message, becomes the event object
        // itself, and the "type" key is then added to it.
        JSONObject event = message.toJson();
        event.put("type", "ContentEvent");
        PublishEvent publishEvent = new PublishEvent(dialogId, conversationId, event);
        // eventId is set after construction because the constructor is shared with the other
        // factories, which leave it null.
        publishEvent.eventId = eventId;
        return publishEvent;
    }

    public static PublishEvent chatState(String dialogId, String conversationId, ChatState chatState) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("type", "ChatStateEvent");
        event.put("chatState", chatState.value);
        // Chat state events carry no eventId, so getBody sends no "originatorMetadata" for them.
        return new PublishEvent(dialogId, conversationId, event);
    }

    public static PublishEvent acceptStatus(String dialogId, String conversationId, DeliveryStatus status, List<?> sequences, DeliveryStatusUpdateInfo info) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("type", "AcceptStatusEvent");
        event.put("status", status.name());
        JSONArray seqs = new JSONArray();
        // Each sequence is copied as given, so a list [4, 5] goes out as "sequenceList":[4,5], and
        // an empty list yields an empty array.
        for (Object sequence : sequences) {
            seqs.put(sequence);
        }
        event.put("sequenceList", seqs);
        // Only when info is given, as for an ACTION status, is a "metadata" key sent.
        if (info != null) {
            event.put("metadata", info.metadata);
        }
        return new PublishEvent(dialogId, conversationId, event);
    }

    private String eventId;

    @Override
    protected String getType() {
        return "ms.PublishEvent";
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("dialogId", dialogId);
        body.put("conversationId", conversationId);
        body.put("event", event);
        if (eventId != null) {
            JSONObject metadata = new JSONObject();
            metadata.put("eventId", eventId);
            body.put("originatorMetadata", metadata);
        }
        return body;
    }

    /** "ms.PublishEventResponse": the sequence the service gave the event. */
    public static class Response {
        public final Body body;

        public Response(JSONObject json) {
            this.body = new Body(json);
        }

        public static class Body {
            public final int sequence;

            Body(JSONObject json) {
                // -1 marks an answer that has no "sequence".
                this.sequence = json.optInt("sequence", -1);
            }
        }
    }
}
