/*
 * Query callback whose action depends on the callbackType fixed at construction. Types 0 and 1
 * receive a Conversation or a Dialog and re-query the conversation synchronously by target and
 * brand id. When that fresh copy is CLOSE, they post a broadcast task carrying an id and close
 * reason through Infra's poster. Any other type receives a Dialog and asks the message fetcher for
 * its messages from the dialog's last server sequence. A null result does nothing in every branch.
 */
package com.evdedex.messaging.network.socket;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.Infra;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.ConversationEventBroadcastTask;
import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;

public final class ConversationQueryCallback implements DataBaseCommand.QueryCallback {

    /**
     * 0 for a Conversation result, 1 for a Dialog result that may need a closed broadcast, and any
     * other value for a Dialog whose messages are fetched.
     */
    public final int callbackType;
    public final ExConversationChangeNotificationResponseHandler handler;

    public ConversationQueryCallback(ExConversationChangeNotificationResponseHandler exConversationChangeNotificationResponseHandler, int callbackType) {
        this.callbackType = callbackType;
        this.handler = exConversationChangeNotificationResponseHandler;
    }

    @Override
    public final void onResult(Object data) {

        switch (callbackType) {
            case 0:
                // Query the conversation again and broadcast a closed event if it is closed
                Conversation conv = (Conversation) data;
                if (conv != null) {
                    Messaging messaging = handler.messaging;
                    // executeSynchronously runs the query on the thread delivering this result, so
                    // the state check below reads the stored conversation as it is now rather than
                    // the object passed in.
                    Conversation updatedConversation = (Conversation) messaging.amsConversations.buildQueryCommand(conv.targetId, conv.brandId).executeSynchronously();
                    if (updatedConversation != null && updatedConversation.conversationState == ConversationState.CLOSE) {
                        LPConversationData conversationData = new LPConversationData(conv.id);
                        // The close reason comes from the passed-in conversation, while the CLOSE
                        // check uses the re-queried one.
                        conversationData.closeReason = conv.closeReason;
                        EvdeDexEventsProxy eventsProxy = messaging.eventsProxy;
                        Infra.instance.post(new ConversationEventBroadcastTask(eventsProxy, conversationData, 1));

                    }
                }
                break;
            case 1:
                // Query the conversation of the dialog and broadcast a closed event if it is closed
                final Dialog selectedDialog = (Dialog) data;
                if (selectedDialog != null) {
                    Messaging messaging = handler.messaging;
                    // The dialog's targetId and brandId are the two query arguments. The
                    // event that gets posted carries the dialog id.
                    Conversation updatedConversation = (Conversation) messaging.amsConversations.buildQueryCommand(selectedDialog.targetId, selectedDialog.brandId).executeSynchronously();
                    if (updatedConversation != null && updatedConversation.conversationState == ConversationState.CLOSE) {
                        LPConversationData conversationData = new LPConversationData(selectedDialog.dialogId);
                        // As in case 0, the state comes from the re-queried conversation and the
                        // close reason from the passed-in dialog.
                        conversationData.closeReason = selectedDialog.closeReason;
                        EvdeDexEventsProxy eventsProxy = messaging.eventsProxy;
                        Infra.instance.post(new ConversationEventBroadcastTask(eventsProxy, conversationData, 1));
                    }
                }
                break;
            default:
                Dialog dialog = (Dialog) data;
                if (dialog != null) {
                    int sequence = dialog.lastServerSequence;
                    // -1 means no sequence yet, start from 0
                    int fromSequence = sequence == -1 ? 0 : sequence;
                    Messaging messaging = handler.messaging;
                    // Example: a dialog with lastServerSequence 12 fetches from 12, and one with
                    // -1 fetches from 0; the brand id passed is the handler's, not the dialog's.
                    messaging.messageFetcher.fetch(messaging, handler.brandId, dialog.dialogId, dialog.targetId, fromSequence, true);
                }
        }
    }
}
