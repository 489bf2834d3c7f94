/*
 * Sends a chat-state change for the currently active dialog over the socket, tagged with the brand
 * id, dialog id and conversation id.
 */
package com.evdedex.messaging.commands;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.Command;
import com.evdedex.infra.model.types.ChatState;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.socket.requests.ChatStateChangeRequest;

public class ChangeChatStateCommand implements Command {

    public final String c;
    public final AmsDialogs a;
    public final ChatState b;

    public ChangeChatStateCommand(AmsDialogs dialogs, String brandId, ChatState chatState) {
        this.a = dialogs;
        this.c = brandId;
        this.b = chatState;
    }

    @Override
    public final void execute() {
        final Dialog dialog = a.getActiveDialog();
        // The state is sent only for an active dialog whose state is OPEN; with no active dialog,
        // or one in any other state, the command does nothing and reports nothing.
        if (dialog == null || dialog.state != DialogState.OPEN) {
            return;
        }

        SocketManager.getInstance().send(new ChatStateChangeRequest(c, dialog.dialogId, dialog.conversationId, b));
    }
}
