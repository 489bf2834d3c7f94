/*
 * Builds the service's description of a conversation from one of three sources: a
 * change-notification JSON result, a history-list entry, or a stored Conversation. Each
 * constructor copies brandId into accountId, and the first two also copy it into targetId. Only
 * the JSON constructor fills csat, the consumer and assigned-agent ids, and dialogs. The history
 * constructor leaves dialogs null, while the Conversation constructor sets an empty array.
 * Dialog's constructor later reads targetId, brandId, ttrType, requestId and getAssignedAgentId
 * from an instance.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.model.ConversationINCADetails;
import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.TTRType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A conversation as the service describes it: in a conversation-change notification
 * ("cqm.ExConversationChangeNotification" result) or in the history service's list.
 */
public class ConversationData {

    public String conversationId;
    public String brandId;
    public String targetId;
    public String accountId;
    public String ownerId;
    public ConversationState state;
    /**
     * NORMAL remains the value for history-list entries. The JSON constructor replaces it with
     * whatever TTRType.fromString returns, and the Conversation constructor copies the stored
     * type, which may be null.
     */
    public TTRType ttrType = TTRType.NORMAL;
    public long requestId;
    public CloseReason closeReason;
    public long startTimestamp;
    public long endTimestamp;
    public long closeTimestamp;
    public CSAT csat;
    public DialogData[] dialogs;
    /**
     * Set only when the JSON constructor finds a participant with role "ASSIGNED_AGENT"; otherwise
     * null.
     */
    private String assignedAgentId;
    private String userId;

    /** A conversation of a change notification's result. */
    public ConversationData(JSONObject result, String brandId) {
        this.brandId = brandId;
        this.targetId = brandId;
        this.accountId = brandId;
        // Reads "convId" first and falls back to "conversationId".
        conversationId = result.optString("convId", result.optString("conversationId"));
        JSONObject details = result.optJSONObject("conversationDetails");
        // Conversation fields may sit in a nested "conversationDetails" object or directly on the
        // result, so both layouts are read the same way below.
        if (details == null) {
            details = result;
        }
        state = ConversationState.fromString(details.optString("state"));
        // Passes null to fromString when there is no "ttr" object.
        ttrType = TTRType.fromString(details.optJSONObject("ttr") != null ? details.optJSONObject("ttr").optString("ttrType") : null);
        startTimestamp = details.optLong("startTs", 0);
        endTimestamp = details.optLong("endTs", 0);
        // Defaults to endTs. For example, endTs 1000 with no closeTs gives closeTimestamp 1000.
        closeTimestamp = details.optLong("closeTs", endTimestamp);
        // Prefers "closedBy", then "closeReason", and passes null when neither exists.
        closeReason = CloseReason.fromString(details.optString("closedBy", details.optString("closeReason", null)));
        // Read from the outer result, not from details, even when the fields are nested.
        requestId = result.optLong("requestId", 0);
        csat = new CSAT(details);
        JSONArray participants = details.optJSONArray("participantsDetails");
        if (participants != null) {
            // Entries that are not objects are skipped. If several participants share a role, the
            // last one wins. The consumer's id goes into both userId and ownerId.
            for (int i = 0; i < participants.length(); i++) {
                JSONObject participant = participants.optJSONObject(i);
                if (participant == null) {
                    continue;
                }
                String role = participant.optString("role");
                if ("CONSUMER".equals(role)) {
                    userId = participant.optString("id");
                    ownerId = userId;
                } else if ("ASSIGNED_AGENT".equals(role)) {
                    assignedAgentId = participant.optString("id");
                }
            }
        }
        JSONArray dialogArray = details.optJSONArray("dialogs");
        if (dialogArray != null) {
            // Sized to the JSON array, and entries that are not objects stay null, so readers of
            // dialogs must expect null elements.
            dialogs = new DialogData[dialogArray.length()];
            for (int i = 0; i < dialogArray.length(); i++) {
                JSONObject dialog = dialogArray.optJSONObject(i);
                dialogs[i] = dialog == null ? null : new DialogData(dialog);
            }
        }
    }

    /** A closed conversation of the history service's list. */
    public ConversationData(ConversationINCADetails details, String brandId) {
        this.brandId = brandId;
        this.targetId = brandId;
        this.accountId = brandId;
        conversationId = details.conversationId;
        state = ConversationState.fromString(details.state);
        startTimestamp = details.startTimestamp;
        endTimestamp = details.endTimestamp;
        // History entries carry no separate close time, so the end time is used. ttrType stays
        // NORMAL, requestId stays 0, and csat and dialogs stay null.
        closeTimestamp = details.endTimestamp;
        closeReason = CloseReason.fromString(details.closeReason);
    }

    /** A conversation of the store, closed here (e.g. resolved while offline); dialogs are filled by the caller. */
    public ConversationData(String targetId, Conversation conversation, java.util.List<?> dialogs) {
        this.brandId = conversation.brandId;
        // The target id comes from the parameter, not from the conversation.
        this.targetId = targetId;
        this.accountId = conversation.brandId;
        conversationId = conversation.id;
        state = conversation.conversationState;
        ttrType = conversation.ttrType;
        requestId = conversation.requestId;
        closeReason = conversation.closeReason;
        startTimestamp = conversation.startTimeStamp;
        // Both timestamps come from the conversation's single close time.
        endTimestamp = conversation.closeTimeStamp;
        closeTimestamp = conversation.closeTimeStamp;
        this.dialogs = new DialogData[0];
    }

    public String getAssignedAgentId() {
        return assignedAgentId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "ConversationData{" + conversationId + ", " + state + ", start " + startTimestamp + ", end " + endTimestamp + "}";
    }
}
