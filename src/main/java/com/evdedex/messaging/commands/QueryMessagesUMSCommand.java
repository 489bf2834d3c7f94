/*
 * Fetches the messages of a dialog, starting from a given sequence, through the shared message
 * fetcher. Completion is reported back through a one-shot local broadcast whose action name
 * includes the dialog id.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;

public class QueryMessagesUMSCommand extends BasicQueryMessagesCommand {
    public final int g;
    public LocalBroadcastReceiver h;

    public QueryMessagesUMSCommand(Messaging messaging, String brandId, String aDialogId, String aConversationId, int sequence, boolean historyConversationMode) {
        super(messaging, brandId, aDialogId, aConversationId, historyConversationMode);
        this.g = sequence;
    }

    /**
     * The callback is reached only through the receiver registered here, so this must run before
     * the completion broadcast is sent.
     */
    @Override
    public final void a(BaseAmsSocketConnectionCallback callback) {
        this.callback = callback;
        // init a new Broadcast Listener
        if (h == null) {
            LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
            // The action name carries the dialog id, so the receiver reacts only to completion
            // broadcasts for this dialog.
            builder.addAction("MESSAGE_EVENT_COMPLETED" + dialogId);
            h = new LocalBroadcastReceiver(builder,
                    (context, intent) -> {
                        // The receiver unregisters on the first broadcast, which makes it one-shot
                        // until a registers it again.
                        h.unregister();
                        // A broadcast without the success extra counts as a failure, because the
                        // default value is false.
                        if (intent.getBooleanExtra("TASK_SUCCESS", false)) {
                            // this.callback is read when the broadcast arrives, so the callback
                            // from the most recent call to a is the one notified.
                            this.callback.onSuccess();
                        } else {
                            this.callback.onTaskError(SocketTaskType.QUERY_MESSAGES, new Exception(intent.getStringExtra("TASK_ERROR_MESSAGE")));
                        }
                    });
        }

        // The receiver is created once and reused; it is registered again only when it is not
        // already registered, which avoids double registration.
        if (!h.registered) {
            h.register();
        }
    }

    @Override
    public final void execute() {
        LPLog.d("QueryMessagesUMSCommand", new StringBuilder("Sending query messages from sequence ").append(g).toString());
        messaging.messageFetcher.fetch(
                messaging,
                brandId,
                dialogId,
                conversationId,
                g,
                historyConversationMode
        );
    }
}
