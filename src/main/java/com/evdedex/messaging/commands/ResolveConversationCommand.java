/*
 * Resolves the open conversation of a brand. By default it sends a resolve request to the server.
 * When b is set, it closes the conversation locally with a CONSUMER reason and the current time,
 * then marks each of the conversation's dialogs as closed. Both paths report through the optional
 * callback in e.
 */
package com.evdedex.messaging.commands;


import com.evdedex.api.response.types.CloseReason;
import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.network.socket.requests.ResolveConversationRequest;

import java.util.ArrayList;

public class ResolveConversationCommand implements Command {

    public final String c;
    public final String d;
    public final AmsConversations a;
    /**
     * e is read only inside execute, so it must be set before execute runs for either path to
     * report back.
     */
    public ICallback e;
    // when set, the conversation is closed locally instead of sending a resolve request
    public boolean b = false;

    public ResolveConversationCommand(AmsConversations conversations, String brandId, String dialogId) {
        this.a = conversations;
        this.d = dialogId;
        this.c = brandId;
    }

    @Override
    public final void execute() {

        AmsConversations conversations = this.a;
        String brandId = this.c;
        // With no open conversation for the brand, the command logs and returns without calling
        // the callback.
        if (!conversations.isConversationOpen(brandId)) {
            LPLog.n("ResolveConversationCommand", "No open conversation found. aborting resolve conversation command");
            return;
        }

        final Conversation conversation = conversations.getConversationByTargetId(brandId);
        if (b) {
            final ArrayList dialogs = new ArrayList<>();
            // The close data starts with an empty dialog list; the dialogs are queried only after
            // the conversation close finishes.
            ConversationData cd = new ConversationData(brandId, conversation, dialogs);
            cd.closeReason = CloseReason.CONSUMER;

            cd.closeTimestamp = System.currentTimeMillis();
            final ArrayList callbacks = new ArrayList<>();

            DataBaseCommand closeCommand = conversations.closeConversation(cd, false);
            // Both handlers share the same callbacks list and cd, and both are set before
            // closeCommand.execute() runs.
            closeCommand.callback = result -> {
                // Despite its name, the callbacks list holds the dialogs queried for the
                // conversation, fetched synchronously inside the handler.
                callbacks.addAll((ArrayList) conversations.messaging.amsDialogs.queryDialogsByConversationId(cd.conversationId).executeSynchronously());
                for (Object dialog : callbacks) {
                    // The same close data, with reason CONSUMER and the close timestamp, is
                    // applied to each dialog, so they all share the conversation's close reason
                    // and time.
                    conversations.messaging.amsDialogs.updateClosedDialog(cd, (Dialog) dialog, false).execute();
                }
                if (e != null) {
                    e.onSuccess(result);
                }
            };
            closeCommand.execute();
        } else {
            //send resolve conversation request to the server
            ResolveConversationRequest requestResolveConversation = new ResolveConversationRequest(conversations.messaging.accountsController.getSocketUrl(c), conversation.id);
            // On the server path, e goes straight onto the request, so the result reported is the
            // server's response.
            requestResolveConversation.callback = e;
            SocketManager.getInstance().send(requestResolveConversation);
        }
    }
}
