/*
 * Cleans up what the account left pending. It hands pending-message handling to a synchronized
 * connection-update callback, closes the active conversation and dialog if they are still PENDING
 * or QUEUED, and queues database tasks to persist the changes. It then reports success, and only
 * afterwards sends a pending-messages request on the account's socket, so the queue does not wait
 * for that reply.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.ClockUtils;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationTask;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.DialogActivationTask;
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback;
import com.evdedex.messaging.network.socket.general_requests.PendingMessagesSocketRequest;

/**
 * Closes pending conversations and dialogs and requests the pending messages
 */
public class HandlePendingMessagesTask extends BaseAmsSocketConnectionTask {

    public final AmsConversations conversations;
    public final AmsDialogs dialogs;
    public final AmsMessages messages;
    public final ConnectionsController connectionsController;

    /**
     * All four collaborators are read from the Messaging instance once, at construction.
     */
    public HandlePendingMessagesTask(Messaging messaging) {
        this.messages = messaging.amsMessages;
        this.conversations = messaging.amsConversations;
        this.dialogs = messaging.amsDialogs;
        this.connectionsController = messaging.connectionsController;
    }

    @Override
    public void execute() {
        LPLog.d("HandlePendingMessagesTask", "Running mark all pending messages as failed task...");

        // mark all pending messages as failed
        SynchronizedAmsConnectionUpdateCallback connectionUpdateCallback = new SynchronizedAmsConnectionUpdateCallback(connectionsController, accountId, new ConnectionTask(this, 3));
        connectionUpdateCallback.execute();

        // mark all pending conversations as closed
        Conversation conversation = conversations.getActiveConversation(accountId);
        if (conversation != null) {
            ConversationState conversationState = conversation.conversationState;
            // Conversations in any other state, including already closed ones, keep their state
            // and close time.
            if (conversationState == ConversationState.PENDING || conversationState == ConversationState.QUEUED) {
                conversation.conversationState = ConversationState.CLOSE;
                conversation.closeTimeStamp = System.currentTimeMillis();
            }
        }
        // The database task is queued even when nothing changed in memory.
        DataBaseExecutor.execute(new ConversationTask(conversations, accountId, 3));

        // mark all pending dialogs as closed
        Dialog dialog = dialogs.activeDialog;
        if (dialog != null) {
            DialogState dialogState = dialog.state;
            if (dialogState == DialogState.PENDING || dialogState == DialogState.QUEUED) {
                dialog.setState(DialogState.CLOSE);
                long currentTimeMillis = System.currentTimeMillis();
                Long clockOffset = ClockUtils.clockOffset;
                // The dialog end time is shifted by the server clock offset when one is known, so
                // a current time of 1,000,000 and an offset of -500 give 999,500; with no offset,
                // local time is used.
                dialog.endTimestamp = currentTimeMillis + (clockOffset == null ? 0L : clockOffset.longValue());
            }
        }
        DataBaseExecutor.execute(new DialogActivationTask(dialogs, accountId, 1));

        // Success is reported before the request below is sent, so the task's result does not
        // depend on that request.
        callback.onSuccess();

        SocketManager.getInstance().sendGeneralRequest(new PendingMessagesSocketRequest(conversations.messaging.accountsController.getSocketUrl(accountId)));
    }
}
