package com.evdedex.messaging.commands;

import com.evdedex.infra.Command;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;

/**
 * Fetches a dialog's messages from the service; {@link #callback} hears when the fetch completed
 * or failed.
 */
public abstract class BasicQueryMessagesCommand implements Command {

    public final Messaging messaging;
    public final String brandId;
    public final String dialogId;
    public final String conversationId;
    /** Whether the fetch is for the history of closed conversations. */
    public final boolean historyConversationMode;
    public BaseAmsSocketConnectionCallback callback;

    protected BasicQueryMessagesCommand(Messaging messaging, String brandId, String dialogId, String conversationId, boolean historyConversationMode) {
        this.messaging = messaging;
        this.brandId = brandId;
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.historyConversationMode = historyConversationMode;
    }

    /** Sets the callback and starts listening for the fetch's completion. */
    public abstract void a(BaseAmsSocketConnectionCallback callback);
}
