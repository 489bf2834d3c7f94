package com.evdedex.messaging.commands;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;

/**
 * Queries messages for a dialog, starting from sequence g.
 */
public class QueryMessagesUMSCommand extends BasicQueryMessagesCommand {
    public final int g;
    public LocalBroadcastReceiver h;

    public QueryMessagesUMSCommand(Messaging messaging, String brandId, String aDialogId, String aConversationId, int sequence, boolean historyConversationMode) {
        super(messaging, brandId, aDialogId, aConversationId, historyConversationMode);
        this.g = sequence;
    }

    @Override
    public final void a(BaseAmsSocketConnectionCallback callback) {
        this.f = callback;
        // init a new Broadcast Listener
        if (h == null) {
            LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
            // The action name ends with c, so only completion events with the same suffix reach
            // this command.
            builder.a("MESSAGE_EVENT_COMPLETED" + c);
            h = new LocalBroadcastReceiver(builder,
                    new androidx.camera.camera2.internal.compat.workaround.a_2(this, 25));
        }

        h.a();
    }

    @Override
    public final void execute() {
        LPLog.d("QueryMessagesUMSCommand", new StringBuilder("Sending query messages from sequence ").append(g).toString());
        // g is passed as the sequence the query starts from.
        d.q.a(
                d,
                a,
                b,
                c,
                g,
                e
        );
    }
}
