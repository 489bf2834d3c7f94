/*
 * Advances a dialog's stored server sequence only when the new value is exactly the old one plus
 * the given gap, and reports as a Boolean whether a row changed. Because the update is conditional
 * on the old value, an update that does not line up leaves the row untouched. In that case it
 * returns FALSE after logging the value actually stored. The optional broadcast is sent before the
 * outcome is checked.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.infra.database.DBUtilities;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;

public final class SequenceUpdateQuery implements DataBaseCommand.QueryCommand {
    public final AmsDialogs dialogs;
    public final int sequence;
    public final int gap;
    public final String targetId;
    public final Dialog dialog;
    public final boolean notifyDialogUpdate;

    public SequenceUpdateQuery(AmsDialogs dialogs, int sequence, int gap, String targetId, Dialog dialog, boolean notifyDialogUpdate) {
        this.dialogs = dialogs;
        this.sequence = sequence;
        this.gap = gap;
        this.targetId = targetId;
        this.dialog = dialog;
        this.notifyDialogUpdate = notifyDialogUpdate;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        int updatedRows;
        AmsDialogs amsDialogs = this.dialogs;
        int sequence = this.sequence;
        int gap = this.gap;
        String targetId = this.targetId;
        Dialog dialog = this.dialog;
        boolean notify = this.notifyDialogUpdate;
        ContentValues contentValues = new ContentValues();
        String sequenceColumn = "last_server_sequence";
        contentValues.put(sequenceColumn, Integer.valueOf(sequence));
        StringBuilder sb = new StringBuilder();
        sb.append(sequenceColumn);
        sb.append("+");
        sb.append(gap);
        sb.append(" = ");
        sb.append(sequence);
        // The gap and new sequence are written into the SQL text. For sequence 10 and gap 2 this
        // gives "dialog_id=? and last_server_sequence+2 = 10", which matches only a row whose
        // stored sequence is 8.
        String whereClause = "dialog_id=? and " + sb.toString();
        String[] whereArgs = {targetId};
        DBUtilities dBUtilities = amsDialogs.dbHelper;
        updatedRows = dBUtilities.update(contentValues, whereClause, whereArgs);
        LoggingQueue loggingQueue = LPLog.a;
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("update sequence ");
        logMessage.append(sequence);
        logMessage.append(" for ");
        logMessage.append(targetId);
        String gapLabel = ". gap = ";
        logMessage.append(gapLabel);
        logMessage.append(gap);
        logMessage.append(". updated rows = ");
        logMessage.append(updatedRows);
        LPLog.b("AmsDialogs", logMessage.toString());
        // The broadcast is sent whenever a dialog is given and notify is true, even when no row
        // was updated.
        if (!(dialog == null || !notify)) {
            AmsDialogs.broadcastDialogUpdate(dialog);
        }
        if (updatedRows > 0) {
            return Boolean.TRUE;
        }
        // On a miss, the stored sequence is read back only for logging. If the dialog row does not
        // exist, the log line is skipped and FALSE is still returned.
        Cursor cursor = dBUtilities.rawQuery("select last_server_sequence from dialogs where dialog_id =?", whereArgs);
        if (cursor.moveToFirst()) {
            StringBuilder storedMessage = new StringBuilder();
            storedMessage.append("No rows updated! last sequence stored in db : ");
            storedMessage.append(cursor.getInt(cursor.getColumnIndex(sequenceColumn)));
            LPLog.b("AmsDialogs", storedMessage.toString());
        }
        cursor.close();
        return Boolean.FALSE;
    }
}
