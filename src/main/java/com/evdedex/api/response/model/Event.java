package com.evdedex.api.response.model;

import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.model.types.ChatState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The event of one change in a dialog: a message, a chat state or a delivery status. */
public class Event {

    public enum Types {
        CONTENT, RICH_CONTENT, CHAT_STATE, DELIVERED;

        /** The event type as the service names it ("ContentEvent", ...); null for other events. */
        public static Types fromWireName(String name) {
            if ("ContentEvent".equals(name)) {
                return CONTENT;
            } else if ("RichContentEvent".equals(name)) {
                return RICH_CONTENT;
            } else if ("ChatStateEvent".equals(name)) {
                return CHAT_STATE;
            } else if ("AcceptStatusEvent".equals(name)) {
                return DELIVERED;
            }
            return null;
        }
    }

    public final Types type;
    /** For a chat state event. */
    public final ChatState chatState;
    /** For a content event: the message. */
    public final BasePublishMessage publishMessage;
    public final String contentType;
    /** For a delivery event: the status and the sequences it is for. */
    public final DeliveryStatus status;
    public final ArrayList<Integer> sequenceList = new ArrayList<>();
    /** For a rich content event: the structured content. */
    public final JSONObject content;
    /** The quick replies the agent offers with this message (their JSON text), or null. */
    public final String quickReplies;

    public Event(JSONObject json) {
        type = Types.fromWireName(json.optString("type"));
        chatState = ChatState.fromValue(json.optString("chatState"));
        contentType = json.optString("contentType", "text/plain");
        publishMessage = type == Types.CONTENT ? BasePublishMessage.fromJson(json) : null;
        status = DeliveryStatus.fromString(json.optString("status", null));
        JSONArray sequences = json.optJSONArray("sequenceList");
        if (sequences != null) {
            for (int i = 0; i < sequences.length(); i++) {
                sequenceList.add(sequences.optInt(i));
            }
        }
        content = json.optJSONObject("content");
        JSONObject quickRepliesJson = json.optJSONObject("quickReplies");
        quickReplies = quickRepliesJson == null ? null : quickRepliesJson.toString();
    }
}
