package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Brings a conversation's messages up to date: each dialog's events are fetched from the last
 * sequence stored for it. Conversations waiting for their dialog to be closed/updated first are
 * kept in {@link #conversationsInProcess}, by dialog id.
 */
public class FetchConversationManager {

    private static final String TAG = "FetchConversationManager";

    public static final HashMap<String, Conversation> conversationsInProcess = new HashMap<>();

    private final Messaging messaging;

    public FetchConversationManager(Messaging messaging) {
        this.messaging = messaging;
    }

    /** Fetches the messages of the given dialogs of the conversation; a dialog still pending is held until its update. */
    public final void fetchConversation(Conversation conversation, List<?> dialogs) {
        if (conversation == null) {
            return;
        }
        for (Object item : dialogs) {
            Dialog dialog = (Dialog) item;
            if (dialog.state == null || dialog.state == DialogState.PENDING) {
                // Held until the dialog's update arrives (then processConversation runs).
                synchronized (conversationsInProcess) {
                    conversationsInProcess.put(dialog.dialogId, conversation);
                }
            } else {
                fetchDialog(conversation, dialog);
            }
        }
    }

    /** Fetches the messages of all known dialogs of the conversation. */
    public final void processConversation(Conversation conversation) {
        ArrayList<Dialog> dialogs = messaging.amsDialogs.getDialogsByConversation(conversation.id);
        LPLog.d(TAG, "processConversation " + conversation.id + ": " + dialogs.size() + " dialogs");
        for (Dialog dialog : dialogs) {
            fetchDialog(conversation, dialog);
        }
    }

    private void fetchDialog(Conversation conversation, Dialog dialog) {
        synchronized (conversationsInProcess) {
            conversationsInProcess.remove(dialog.dialogId);
        }
        int fromSequence = dialog.lastServerSequence < 0 ? 0 : dialog.lastServerSequence;
        messaging.messageFetcher.fetch(messaging, conversation.brandId, dialog.dialogId, conversation.id, fromSequence, false);
    }
}
