/*
 * Parses one dialog into mutable fields, choosing between alternative key names and falling back
 * to defaults. The channel goes through ChannelType.fromString, which yields MESSAGING when the
 * text names no channel. The participant list is scanned for the assigned agent.
 */
package com.evdedex.api.response.model;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;

import org.json.JSONArray;
import org.json.JSONObject;

/** One dialog of a conversation, as the service describes it in conversation notifications. */
public class DialogData {

    public String dialogId;
    public DialogType dialogType;
    public MultiDialog.ChannelType channelType;
    public DialogState state;
    public CloseReason closeReason;
    public long startTimestamp;
    public long endTimestamp;
    public String assignedAgentId;
    public JSONObject metaData;

    public DialogData(JSONObject json) {
        dialogId = json.optString("dialogId");
        dialogType = DialogType.fromString(json.optString("dialogType", "MAIN"));
        channelType = MultiDialog.ChannelType.fromString(json.optString("channelType"));
        state = DialogState.fromString(json.optString("state"));
        // "closedBy" is read first, then "closeReason". With neither present, null is passed to
        // CloseReason.fromString.
        closeReason = CloseReason.fromString(json.optString("closedBy", json.optString("closeReason", null)));
        // Start prefers "creationTs" over "startTs", and end prefers "endTs" over "closedTs". Each
        // is 0 when neither key is present.
        startTimestamp = json.optLong("creationTs", json.optLong("startTs", 0));
        endTimestamp = json.optLong("endTs", json.optLong("closedTs", 0));
        metaData = json.optJSONObject("metaData");
        JSONArray participants = json.optJSONArray("participantsDetails");
        if (participants != null) {
            for (int i = 0; i < participants.length(); i++) {
                JSONObject participant = participants.optJSONObject(i);
                // A participant counts only with role "ASSIGNED_AGENT" and state "ACTIVE", and a
                // missing state counts as active. If several match, the last wins. If none
                // matches, assignedAgentId stays null.
                if (participant != null && "ASSIGNED_AGENT".equals(participant.optString("role")) && "ACTIVE".equals(participant.optString("state", "ACTIVE"))) {
                    assignedAgentId = participant.optString("id");
                }
            }
        }
    }
}
