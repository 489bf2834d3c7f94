/*
 * Runs one of two operations on the dialogs table, picked by mode. Mode 0 deletes any row with
 * dialog id TEMP_DIALOG and returns null. Any other mode returns TRUE when a row with dialog id
 * KEY_WELCOME_DIALOG_ID exists, and FALSE otherwise, including when the cursor is null.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;

public final class WelcomeDialogQuery implements DataBaseCommand.QueryCommand {
    public final int mode;
    public final AmsDialogs repository;

    public WelcomeDialogQuery(AmsDialogs dialogs, int mode) {
        this.mode = mode;
        this.repository = dialogs;
    }

    @Override
    public final Object query() {
        int mode = this.mode;
        AmsDialogs amsDialogs = this.repository;
        switch (mode) {
            case 0:
                // Deleting when no row matches is not an error, and the log line is written either
                // way.
                amsDialogs.dbHelper.delete("dialog_id=?", new String[]{"TEMP_DIALOG"});
                LPLog.b("AmsDialogs", "Finished removing dialog");
                return null;
            default:
                String welcomeDialogId = "KEY_WELCOME_DIALOG_ID";
                String query = "select * from dialogs where dialog_id = ?";
                Cursor cursor = amsDialogs.dbHelper.rawQuery(query, new Object[]{welcomeDialogId});
                if (cursor != null) {
                    boolean exists;
                    // If moveToFirst throws, the cursor is closed, any close error is attached as
                    // suppressed, and the original error propagates. Otherwise the cursor is
                    // closed on both the TRUE and FALSE paths.
                    try {
                        exists = cursor.moveToFirst();
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw th;
                    }
                    if (exists) {
                        cursor.close();
                        return Boolean.TRUE;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                return Boolean.FALSE;
        }
    }
}
