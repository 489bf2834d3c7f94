/*
 * Holds one dialog's state, built from target and brand ids, from a service DialogData plus its
 * ConversationData, or from a cursor row over the dialog columns. With service data,
 * conversation-wide values (ids, TTR type, request id) come from ConversationData and per-dialog
 * values come from DialogData. The cursor constructor reads dialog and channel types as text
 * through fromString. It reads state, TTR type and close reason as numbers indexing their enum's
 * values(), giving null when out of range. isOpen counts OPEN and PENDING, and isBot marks
 * post-survey dialogs.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.api.response.types.TTRType;

/** One dialog of a conversation, as kept in memory and in the "dialogs" table. */
public class Dialog {

    public String conversationId;
    public String dialogId;
    /**
     * Defaults that hold until a service or cursor constructor overwrites them.
     */
    public DialogType dialogType = DialogType.MAIN;
    public MultiDialog.ChannelType channelType = MultiDialog.ChannelType.MESSAGING;
    public final String brandId;
    public final String targetId;
    public DialogState state;
    public TTRType ttrType;
    public String assignedAgentId;
    public long requestId;
    public CloseReason closeReason;
    public long startTimestamp;
    public long endTimestamp;
    /** Last message sequence the service confirmed in this dialog. */
    public int lastServerSequence = -1;
    /**
     * Filled only by the cursor constructor; it stays 0 otherwise.
     */
    public int unreadMessagesCount;
    /** The consumer of the dialog. */
    public String consumerId;
    /**
     * One per dialog, keyed by the target id passed to the two-argument constructor.
     */
    public final TTRManager ttrManager;
    private CSAT.CSAT_SHOW_STATUS csatStatus = CSAT.CSAT_SHOW_STATUS.NO_VALUE;

    public Dialog(String targetId, String brandId) {
        this.targetId = targetId;
        this.brandId = brandId;
        this.ttrManager = new TTRManager(targetId);
    }

    public Dialog(DialogData dialogData, ConversationData conversationData) {
        // Delegating first builds the TTRManager with the conversation's target id.
        this(conversationData.targetId, conversationData.brandId);
        conversationId = conversationData.conversationId;
        dialogId = dialogData.dialogId;
        dialogType = dialogData.dialogType;
        channelType = dialogData.channelType;
        state = dialogData.state;
        // Taken from the conversation, so every dialog built from one ConversationData shares its
        // TTR type and request id.
        ttrType = conversationData.ttrType;
        // The dialog's own agent wins. Otherwise the conversation's ASSIGNED_AGENT participant is
        // used, and the result is null when neither is known.
        assignedAgentId = dialogData.assignedAgentId != null ? dialogData.assignedAgentId : conversationData.getAssignedAgentId();
        requestId = conversationData.requestId;
        closeReason = dialogData.closeReason;
        startTimestamp = dialogData.startTimestamp;
        endTimestamp = dialogData.endTimestamp;
    }

    /** Reads the dialog at the cursor's current row. */
    public Dialog(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndexOrThrow("target_id")), cursor.getString(cursor.getColumnIndexOrThrow("brand_id")));
        conversationId = cursor.getString(cursor.getColumnIndexOrThrow("conversation_id"));
        dialogId = cursor.getString(cursor.getColumnIndexOrThrow("dialog_id"));
        // Types are stored as text, while state, TTR type and close reason below are stored as
        // numbers.
        dialogType = DialogType.fromString(cursor.getString(cursor.getColumnIndexOrThrow("dialog_type")));
        channelType = MultiDialog.ChannelType.fromString(cursor.getString(cursor.getColumnIndexOrThrow("channel_type")));
        int stateIndex = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
        // An out-of-range number gives a null state, which makes isOpen return false.
        state = stateIndex >= 0 && stateIndex < DialogState.values().length ? DialogState.values()[stateIndex] : null;
        int ttrIndex = cursor.getInt(cursor.getColumnIndexOrThrow("ttr_type"));
        ttrType = ttrIndex >= 0 && ttrIndex < TTRType.values().length ? TTRType.values()[ttrIndex] : null;
        assignedAgentId = cursor.getString(cursor.getColumnIndexOrThrow("assigned_agent_id"));
        requestId = cursor.getLong(cursor.getColumnIndexOrThrow("request_id"));
        int reasonIndex = cursor.getInt(cursor.getColumnIndexOrThrow("close_reason"));
        closeReason = reasonIndex >= 0 && reasonIndex < CloseReason.values().length ? CloseReason.values()[reasonIndex] : null;
        startTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("start_timestamp"));
        endTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("end_timestamp"));
        // Replaces the -1 default with the stored sequence.
        lastServerSequence = cursor.getInt(cursor.getColumnIndexOrThrow("last_server_sequence"));
        csatStatus = CSAT.CSAT_SHOW_STATUS.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("csat_status")));
        unreadMessagesCount = cursor.getInt(cursor.getColumnIndexOrThrow("unread_msg_count"));
    }

    public DialogState getState() {
        return state;
    }

    public void setState(DialogState state) {
        this.state = state;
    }

    public void setTtrType(TTRType ttrType) {
        this.ttrType = ttrType;
    }

    public CSAT.CSAT_SHOW_STATUS getCsatStatus() {
        return csatStatus;
    }

    public void setCsatStatus(CSAT.CSAT_SHOW_STATUS csatStatus) {
        this.csatStatus = csatStatus;
    }

    public boolean isOpen() {
        // PENDING counts as open as well, and a null state counts as closed.
        return state == DialogState.OPEN || state == DialogState.PENDING;
    }

    /** Post-conversation survey dialogs are run by a bot, not an agent. */
    public boolean isBot() {
        return dialogType == DialogType.POST_SURVEY;
    }

    @Override
    public String toString() {
        return "Dialog{" + dialogId + ", conversation " + conversationId + ", " + state + ", start " + startTimestamp + "}";
    }
}
