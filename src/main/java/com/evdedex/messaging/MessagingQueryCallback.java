/*
 * Database callback that chains the removal of a dialog and then its conversation, each step
 * started from the result of the previous one.
 */
package com.evdedex.messaging;

import com.evdedex.infra.database.DataBaseCommand;

public final class MessagingQueryCallback implements DataBaseCommand.QueryCallback {

    public final int eventType;
    public final Messaging messaging;
    public final String dialogId;

    public MessagingQueryCallback(Messaging messaging, String dialogId, int eventType) {
        this.eventType = eventType;
        this.messaging = messaging;
        this.dialogId = dialogId;
    }

    @Override
    public void onResult(Object result) {
        // Step 0 deletes the dialog and registers a step-1 callback, so the conversation is
        // deleted only after the dialog delete reports back. Step 1 (any non-zero type) clears the
        // in-memory dialogs, deletes the conversation, and notifies amsMessages once that delete
        // completes. Each step casts result to Integer, so a result of another type throws.
        switch (eventType) {
            case 0: {
                Integer numOfUnreadMessages = (Integer) result;
                DataBaseCommand dataBaseCommand = messaging.dialogs.deleteDialog(dialogId);
                dataBaseCommand.callback = new MessagingQueryCallback(messaging, dialogId, 1);
                dataBaseCommand.execute();
                break;
            }
            default: {
                Integer otherDialogLastModified = (Integer) result;
                messaging.dialogs.clear();
                DataBaseCommand dataBaseCommand = messaging.conversations.deleteConversation(dialogId);
                dataBaseCommand.callback = deleted -> messaging.amsMessages.notifyConversationsRemoved(dialogId);
                dataBaseCommand.execute();
                break;
            }
        }
    }
}
