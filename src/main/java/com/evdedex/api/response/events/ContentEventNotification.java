/*
 * Parses one entry of a notification's changes into final fields, with a default for each absent
 * value. The event is parsed once and exposed twice, as event and messageEvent. The originator
 * metadata's eventId is copied up to the top-level eventId.
 */
package com.evdedex.api.response.events;

import com.evdedex.api.response.model.Event;
import com.evdedex.api.response.model.Participants;

import org.json.JSONObject;

/** One change of a dialog pushed by the service: who sent what, at which sequence. */
public class ContentEventNotification {

    public final int sequence;
    public final String dialogId;
    public final String conversationId;
    public final String originatorId;
    public final long serverTimestamp;
    public final String eventId;
    public final Event event;
    /** The same event; read as a message event by the message code. */
    public final Event messageEvent;
    public final OriginatorMetadata originatorMetadata;

    public ContentEventNotification(JSONObject json) {
        sequence = json.optInt("sequence", -1);
        dialogId = json.optString("dialogId");
        // When "conversationId" is absent, the dialog id is used. For a main dialog the two ids
        // are equal.
        conversationId = json.optString("conversationId", dialogId);
        originatorId = json.optString("originatorId");
        // A missing server time falls back to the device clock at parse time.
        serverTimestamp = json.optLong("serverTimestamp", System.currentTimeMillis());
        JSONObject eventJson = json.optJSONObject("event");
        // A missing event is parsed from an empty object, so event is never null, and its type is
        // then null.
        event = new Event(eventJson == null ? new JSONObject() : eventJson);
        messageEvent = event;
        JSONObject metadata = json.optJSONObject("originatorMetadata");
        originatorMetadata = new OriginatorMetadata(metadata == null ? new JSONObject() : metadata);
        eventId = originatorMetadata.eventId;
    }

    /** The sender's id and role in the dialog. */
    public static class OriginatorMetadata {
        public final String id;
        public final Participants.ParticipantRole role;
        public final String eventId;

        public OriginatorMetadata(JSONObject json) {
            id = json.optString("id");
            Participants.ParticipantRole found = Participants.ParticipantRole.CONSUMER;
            String roleText = json.optString("role", "CONSUMER");
            // The loop does not stop at a match, so the last matching label wins. An unknown or
            // missing role stays CONSUMER.
            for (Participants.ParticipantRole candidate : Participants.ParticipantRole.values()) {
                if (candidate.label.equalsIgnoreCase(roleText)) {
                    found = candidate;
                }
            }
            role = found;
            // eventId stays null when the key is absent, rather than optString's empty string.
            eventId = json.has("eventId") ? json.optString("eventId") : null;
        }
    }
}
