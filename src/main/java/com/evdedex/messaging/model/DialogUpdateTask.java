/*
 * Persists a dialog change and announces it, picked by mode. Mode 0 writes only the dialog's
 * last_server_sequence to its existing row and broadcasts the update. Any other mode inserts the
 * full dialog as a new row, broadcasts the update, then sends a separate local broadcast naming
 * the new dialog's target and id.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.os.Bundle;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.utils.LocalBroadcast;

public final class DialogUpdateTask implements Runnable {
    public final int mode;
    public final AmsDialogs dialogs;
    public final Dialog dialog;

    public DialogUpdateTask(AmsDialogs dialogs, Dialog dialog, int mode) {
        this.mode = mode;
        this.dialogs = dialogs;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        AmsDialogs amsDialogs = this.dialogs;
        switch (this.mode) {
            case 0:
                ContentValues contentValues = new ContentValues();
                int sequence = dialog.lastServerSequence;
                String dialogId = dialog.dialogId;
                String sequenceColumn = "last_server_sequence";
                contentValues.put(sequenceColumn, Integer.valueOf(sequence));
                String whereClause = "dialog_id=?";
                // The update matches on dialog_id alone, so it overwrites whatever sequence is
                // stored, with no gap check. Zero updated rows is only logged, and the broadcast
                // still goes out.
                int updatedRows = amsDialogs.dbHelper.update(contentValues, whereClause, new String[]{dialogId});
                LoggingQueue loggingQueue = LPLog.a;
                LPLog.b("AmsDialogs", "update sequence " + sequence + " for " + dialogId + " without gap. updated rows = " + updatedRows);
                AmsDialogs.broadcastDialogUpdate(dialog);
                return;
            default:
                // Writes the dialog's values, then sends BROADCAST_UPDATE_NEW_DIALOG_MSG with keys
                // KEY_DIALOG_TARGET_ID (dialog.f) and DIALOG_ID (dialog.dialogId).
                ContentValues dialogValues = AmsDialogs.toContentValues(dialog);
                // The row is inserted before either broadcast is sent, so listeners are told only
                // after it has been written.
                amsDialogs.dbHelper.insert(dialogValues);
                LoggingQueue logQueue = LPLog.a;
                LPLog.j("AmsDialogs", "Created new current dialog with ID: " + dialog.dialogId);
                AmsDialogs.broadcastDialogUpdate(dialog);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_DIALOG_TARGET_ID", dialog.targetId);
                bundle.putString("DIALOG_ID", dialog.dialogId);
                StringBuilder sb = new StringBuilder();
                sb.append("Sending dialog update with : ");
                sb.append(bundle);
                LPLog.b("AmsDialogs", sb.toString());
                LocalBroadcast.sendWithExtras(bundle, "BROADCAST_UPDATE_NEW_DIALOG_MSG");
                return;
        }
    }
}
