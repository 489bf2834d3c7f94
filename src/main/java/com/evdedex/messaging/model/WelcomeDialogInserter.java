/*
 * Inserts one placeholder dialog row for a brand, keyed by the fixed dialog id
 * KEY_WELCOME_DIALOG_ID with a fixed conversation id. The brand id also serves as target id, and
 * the caller supplies the sequence and start time.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;

public final class WelcomeDialogInserter implements Runnable {
    public final AmsDialogs dialogs;
    public final String brandId;
    /**
     * This is the same id that WelcomeDialogQuery's existence check looks up, so the two must stay
     * equal.
     */
    public final String dialogIdKey = "KEY_WELCOME_DIALOG_ID";
    public final String conversationId = "WELCOME_CONVERSATION_ID";
    public final long lastServerSequence;
    public final long startTime;

    public WelcomeDialogInserter(AmsDialogs dialogs, String brandId, long lastServerSequence, long startTime) {
        this.dialogs = dialogs;
        this.brandId = brandId;
        this.lastServerSequence = lastServerSequence;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        AmsDialogs amsDialogs = this.dialogs;
        ContentValues contentValues = new ContentValues();
        contentValues.put("brand_id", this.brandId);
        contentValues.put("target_id", this.brandId);
        contentValues.put("dialog_id", this.dialogIdKey);
        contentValues.put("conversation_id", this.conversationId);
        // One boxed value of 1 fills both state and ttr_type, and the value -1 below fills both
        // request_id and unread_msg_count.
        Integer initialValue = 1;
        contentValues.put("state", initialValue);
        contentValues.put("ttr_type", initialValue);
        String agentIdColumn = "assigned_agent_id";
        String emptyAgentId = "";
        contentValues.put(agentIdColumn, emptyAgentId);
        Integer unsetValue = -1;
        contentValues.put("request_id", unsetValue);
        contentValues.put("last_server_sequence", Long.valueOf(this.lastServerSequence));
        contentValues.put("unread_msg_count", unsetValue);
        contentValues.put("start_timestamp", Long.valueOf(this.startTime));
        // No existence check precedes the insert. Running twice asks for a second row with the
        // same dialog id, and the outcome then depends on the table's constraints.
        amsDialogs.dbHelper.insert(contentValues);
        LoggingQueue loggingQueue = LPLog.a;
        StringBuilder sb = new StringBuilder();
        sb.append("created dummy dialog for first message- startTime = ");
        sb.append(this.startTime);
        LPLog.b("AmsDialogs", sb.toString());
    }
}
