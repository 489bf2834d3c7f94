package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.DialogQuery;

/**
 * Session step: the account's newest dialog whose messages were never fetched (no sequence
 * stored) gets its conversation fetched (DialogQuery, last mode).
 */
public class RefreshNotUpdatedConversationsTask extends BaseAmsSocketConnectionTask {

    public final Messaging messaging;

    public RefreshNotUpdatedConversationsTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public void execute() {
        DataBaseCommand command = new DataBaseCommand(new DialogQuery(messaging.amsDialogs, accountId, 4));
        command.callback = result -> callback.onSuccess();
        command.execute();
    }
}
