/*
 * Reads one history entry from its "info" object, or from the entry itself when there is none.
 * Times prefer "startTimeL"/"endTimeL" over "startTs"/"endTs", and are 0 when both are missing.
 */
package com.evdedex.api.response.model;

import org.json.JSONObject;

/** A conversation in the consumer's history as the history (INCA) service lists it. */
public class ConversationINCADetails {

    public final String conversationId;
    public final long startTimestamp;
    public final long endTimestamp;
    public final String state;
    public final String closeReason;

    public ConversationINCADetails(JSONObject json) {
        JSONObject info = json.optJSONObject("info");
        if (info == null) {
            info = json;
        }
        conversationId = info.optString("conversationId");
        startTimestamp = info.optLong("startTimeL", info.optLong("startTs", 0));
        endTimestamp = info.optLong("endTimeL", info.optLong("endTs", 0));
        state = info.optString("status", "CLOSE");
        // closeReason is null when absent, while state defaults to "CLOSE".
        closeReason = info.optString("closeReason", null);
    }
}
