/*
 * Answers dialog lookups for DataBaseCommand, choosing the query by mode and reading targetId as a
 * dialog id, target id or conversation id. Mode 0 loads one dialog by id, and mode 1 resolves the
 * active dialog for a target and caches it on AmsDialogs. Mode 2 lists all dialogs of a
 * conversation, and mode 3 lists that conversation's state 2 or 3 dialogs. Any other mode loads a
 * target's newest dialog with last_server_sequence -1, indexes it, and starts a fetch of its
 * conversation through ConversationQuery and FetchConversationManager.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;

import java.util.ArrayList;

public final class DialogQuery implements DataBaseCommand.QueryCommand {
    public final int mode;
    public final AmsDialogs dialogs;
    public final String targetId;

    public DialogQuery(AmsDialogs dialogs, String targetId, int mode) {
        this.mode = mode;
        this.dialogs = dialogs;
        this.targetId = targetId;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        AmsDialogs amsDialogs = this.dialogs;
        int mode = this.mode;
        String targetId = this.targetId;
        switch (mode) {
            case 0:
                Cursor dialogCursor = amsDialogs.dbHelper.rawQuery("select * from dialogs where dialog_id = ?", new Object[]{targetId});
                return dialogCursor != null ? AmsDialogs.readDialog(dialogCursor) : null;
            case 1:
                Dialog activeDialog = amsDialogs.activeDialog;
                // The cached active dialog is returned only when it belongs to this target and is
                // OPEN or PENDING. A cached one in another state is logged as an error, and the
                // lookup falls through to the database.
                if (activeDialog != null && activeDialog.targetId.equals(targetId)) {
                    DialogState state = activeDialog.state;
                    if (state == DialogState.OPEN || state == DialogState.PENDING) {
                        return activeDialog;
                    }
                    LoggingQueue loggingQueue = LPLog.a;
                    LPLog.e("AmsDialogs", ErrorCode.ERR_00000089, "queryActiveDialog: Impossible case! The active dialog is not open");
                }
                String[] selectionArgs = new String[]{targetId, String.valueOf(2), String.valueOf(3)};
                // Rows come newest first by _id, so when several open dialogs exist the highest
                // _id wins. For example, open rows 7 and 9 yield dialog 9 and a logged warning.
                ArrayList openDialogs = AmsDialogs.readDialogs(amsDialogs.dbHelper.query((String[]) null, "target_id=? and state in (?, ?) order by _id desc", selectionArgs, null));
                Dialog foundDialog = null;
                if (openDialogs.size() == 0) {
                    LPLog.b("AmsDialogs", "queryActiveDialog: Active dialog not found in DB");
                } else {
                    if (openDialogs.size() > 1) {
                        LPLog.n("AmsDialogs", "queryActiveDialog: More than 1 open dialogs found in DB");
                    }
                    foundDialog = (Dialog) openDialogs.get(0);
                    // The found dialog replaces the cached active dialog, so the next mode 1 call
                    // for this target can return it from memory. When nothing is found, the cache
                    // is left untouched.
                    amsDialogs.activeDialog = foundDialog;
                }
                return foundDialog;
            case 2:
                Cursor dialogsCursor = amsDialogs.dbHelper.rawQuery("select * from dialogs where conversation_id = ?", new Object[]{targetId});
                if (dialogsCursor != null) {
                    ArrayList conversationDialogs = AmsDialogs.readDialogs(dialogsCursor);
                    if (conversationDialogs != null) {
                        return conversationDialogs;
                    }
                }
                // Callers always get a list, which is empty when the cursor or the read result is
                // null.
                return new ArrayList();
            case 3:
                return AmsDialogs.readDialogs(amsDialogs.dbHelper.query((String[]) null, "conversation_id=? and state in (?, ?) order by _id desc", new String[]{targetId, String.valueOf(2), String.valueOf(3)}, null));
            default:
                Messaging messaging = amsDialogs.messaging;
                Dialog loadedDialog = null;
                try {
                    // Only rows whose last_server_sequence is -1 match. Ordering by
                    // start_timestamp DESC with limit 1 keeps the most recently started one.
                    String query = "select * from dialogs where target_id = ? and last_server_sequence = -1 order by start_timestamp DESC limit 1";
                    Object[] queryArgs = new Object[1];
                    queryArgs[0] = targetId;
                    Cursor cursor = amsDialogs.dbHelper.rawQuery(query, queryArgs);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                loadedDialog = AmsDialogs.readDialog(cursor);
                                amsDialogs.dialogsById.put(loadedDialog.dialogId, loadedDialog);
                                FetchConversationManager fetchConversationManager = new FetchConversationManager(messaging);
                                // Any Exception from here on is caught below, logged, and the
                                // dialog already stored in amsDialogs.e is still returned.
                                Conversation conversation = (Conversation) new DataBaseCommand(new ConversationQuery(messaging.amsConversations, loadedDialog.conversationId, 1)).executeSynchronously();
                                // Collects the conversation's dialogs synchronously and passes
                                // them, together with the conversation, to fetchConversation.
                                ArrayList dialogsOfConversation = (ArrayList) messaging.amsDialogs.queryDialogsByConversationId(conversation.id).executeSynchronously();
                                fetchConversationManager.fetchConversation(conversation, dialogsOfConversation);
                            }
                        } catch (Throwable th) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                            throw th;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    return loadedDialog;
                } catch (Exception e) {
                    LPLog.n("AmsDialogs", "query: failed to load dialog or its conversation: " + e);
                    return loadedDialog;
                }
        }
    }
}
