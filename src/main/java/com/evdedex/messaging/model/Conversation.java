/*
 * Holds one conversation's state, built either from a target and brand id, with the rest filled in
 * later by callers, or from the current row of a cursor over the conversation columns. The cursor
 * constructor maps each stored number for state, TTR type and close reason back to an enum by
 * index, and leaves the field null when the number is out of range. It reads the CSAT status
 * through fromValue. Each instance owns one TTRManager keyed by its target id, and isOpen is true
 * only in the OPEN state.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.TTRType;

/** One conversation of the consumer with a brand, as kept in memory and in the "conversations" table. */
public class Conversation {

    /**
     * Not final, unlike the two ids below. It stays null after the two-argument constructor until
     * a caller assigns it.
     */
    public String id;
    public final String targetId;
    public final String brandId;
    public ConversationState conversationState;
    public TTRType ttrType;
    public long requestId;
    public CloseReason closeReason;
    public long startTimeStamp;
    public long closeTimeStamp;
    public int unreadMsgCount;
    /** Agents the service named for the conversation before one was assigned; null when none. */
    public String[] optionalAgentIDs;
    /**
     * Created once in the two-argument constructor with this conversation's target id, so its
     * broadcasts carry that id.
     */
    public final TTRManager ttrManager;
    /**
     * Stays NO_VALUE until setCsatStatus or the cursor constructor replaces it.
     */
    private CSAT.CSAT_SHOW_STATUS csatStatus = CSAT.CSAT_SHOW_STATUS.NO_VALUE;

    public Conversation(String targetId, String brandId) {
        this.targetId = targetId;
        this.brandId = brandId;
        this.ttrManager = new TTRManager(targetId);
    }

    /** Reads the conversation at the cursor's current row. */
    public Conversation(Cursor cursor) {
        // Delegates first so the TTRManager is built with the stored target id.
        // getColumnIndexOrThrow throws IllegalArgumentException when the query lacks a column.
        this(cursor.getString(cursor.getColumnIndexOrThrow("target_id")), cursor.getString(cursor.getColumnIndexOrThrow("brand_id")));
        id = cursor.getString(cursor.getColumnIndexOrThrow("conversation_id"));
        int state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
        // The stored number is used as an index into values(), so reordering ConversationState
        // changes what saved rows mean. A number outside 0..length-1 gives null, not an
        // ArrayIndexOutOfBoundsException.
        conversationState = state >= 0 && state < ConversationState.values().length ? ConversationState.values()[state] : null;
        int ttr = cursor.getInt(cursor.getColumnIndexOrThrow("ttr_type"));
        ttrType = ttr >= 0 && ttr < TTRType.values().length ? TTRType.values()[ttr] : null;
        requestId = cursor.getLong(cursor.getColumnIndexOrThrow("request_id"));
        int reason = cursor.getInt(cursor.getColumnIndexOrThrow("close_reason"));
        closeReason = reason >= 0 && reason < CloseReason.values().length ? CloseReason.values()[reason] : null;
        startTimeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("start_timestamp"));
        closeTimeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("end_timestamp"));
        csatStatus = CSAT.CSAT_SHOW_STATUS.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("csat_status")));
        unreadMsgCount = cursor.getInt(cursor.getColumnIndexOrThrow("unread_msg_count"));
    }

    public CSAT.CSAT_SHOW_STATUS getCsatStatus() {
        return csatStatus;
    }

    public void setCsatStatus(CSAT.CSAT_SHOW_STATUS csatStatus) {
        this.csatStatus = csatStatus;
    }

    public void setTtrType(TTRType ttrType) {
        this.ttrType = ttrType;
    }

    /**
     * Second spelling of the same setter; both write the same field.
     */
    public void setTTRType(TTRType ttrType) {
        setTtrType(ttrType);
    }

    /**
     * False when the state is null, which happens when the cursor held an out-of-range number.
     */
    public boolean isOpen() {
        return conversationState == ConversationState.OPEN;
    }

    @Override
    public String toString() {
        return "Conversation{" + id + ", " + conversationState + ", target " + targetId + "}";
    }
}
