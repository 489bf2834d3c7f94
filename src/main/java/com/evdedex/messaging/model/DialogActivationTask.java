/*
 * Runs one of two dialog jobs, picked by mode. Mode 0 reads the newest state 2 or 3 dialog for a
 * target, clears that target's dialogs from the in-memory maps, makes the dialog active and
 * broadcasts it. Any other mode rewrites a brand's state 3 dialog rows to state 0 and logs how
 * many changed.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;

import java.util.Iterator;
import java.util.Locale;

public final class DialogActivationTask implements Runnable {
    public final int mode;
    public final AmsDialogs dialogs;
    public final String targetId;

    public DialogActivationTask(AmsDialogs dialogs, String targetId, int mode) {
        this.mode = mode;
        this.dialogs = dialogs;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        AmsDialogs amsDialogs = this.dialogs;
        int mode = this.mode;
        String targetId = this.targetId;
        switch (mode) {
            case 0:
                // Because the selection ends in limit 1, the loop body runs at most once. With no
                // matching row, nothing in memory is cleared or changed.
                Iterator it = AmsDialogs.readDialogs(amsDialogs.dbHelper.query((String[]) null, "target_id=? and state in (?, ?) order by _id desc limit 1", new String[]{targetId, String.valueOf(2), String.valueOf(3)}, null)).iterator();
                while (it.hasNext()) {
                    Dialog dialog = (Dialog) it.next();
                    LoggingQueue loggingQueue = LPLog.a;
                    StringBuilder message = new StringBuilder("Setting current dialog for ").append(targetId).append(". dialog id = ");
                    message.append(dialog.dialogId);
                    LPLog.b("AmsDialogs", message.toString());
                    amsDialogs.removeAllDialogsFromMaps(targetId);
                    amsDialogs.setActiveDialog(dialog);
                    AmsDialogs.broadcastDialogUpdate(dialog);
                }
                return;
            default:
                ContentValues contentValues = new ContentValues();
                Integer closedState = 0;
                contentValues.put("state", closedState);
                String[] whereArgs = {String.valueOf(3), targetId};
                // In this mode targetId is matched against brand_id, not target_id, so every
                // dialog of the brand in state 3 is rewritten.
                int updatedRows = amsDialogs.dbHelper.update(contentValues, "state =? AND brand_id = ?", whereArgs);
                LoggingQueue loggingQueue = LPLog.a;
                LPLog.b("AmsDialogs", String.format(Locale.ENGLISH, "Updated %d pending dialog as Closed on DB", new Object[]{Integer.valueOf(updatedRows)}));
                return;
        }
    }
}
