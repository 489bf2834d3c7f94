/*
 * Runs the session start-up tasks strictly one after another on a worker thread and calls the
 * callback's onSuccess once the last task succeeds. The order is fixed in the constructor: clock,
 * conversation-field update, consumer user, pending messages, refresh of not-updated
 * conversations, subscription, and agent user.
 */
package com.evdedex.messaging.commands;


import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.utils.ThreadPoolExecutor;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionTask;
import com.evdedex.messaging.commands.tasks.GetAgentUserTask;
import com.evdedex.messaging.commands.tasks.GetClockTask;
import com.evdedex.messaging.commands.tasks.GetConsumerUserTask;
import com.evdedex.messaging.commands.tasks.HandlePendingMessagesTask;
import com.evdedex.messaging.commands.tasks.RefreshNotUpdatedConversationsTask;
import com.evdedex.messaging.commands.tasks.SubscribeExConversationsTask;
import com.evdedex.messaging.commands.tasks.UpdateConversationFieldTask;

import java.util.LinkedList;

public class InitAmsSessionCommand implements Command {

    /**
     * The queue is consumed as the tasks run, so a second execute after a full run finds it empty
     * and reports success at once.
     */
    public final LinkedList a = new LinkedList();
    public final String b;
    public final ICallback c;

    public InitAmsSessionCommand(Messaging messaging, String brandId, ICallback callback) {

        this.b = brandId;
        this.c = callback;

        a.add(new GetClockTask(messaging));
        a.add(new UpdateConversationFieldTask(messaging));
        a.add(new GetConsumerUserTask(messaging));
        a.add(new HandlePendingMessagesTask(messaging));
        a.add(new RefreshNotUpdatedConversationsTask(messaging));
        a.add(new SubscribeExConversationsTask(messaging));
        a.add(new GetAgentUserTask(messaging));
    }

    /**
     * Each task advances the chain only through its onSuccess. A task that never reports success
     * leaves the remaining tasks queued and the callback never called.
     */
    public static void a(final InitAmsSessionCommand command) {
        BaseAmsSocketConnectionTask task = (BaseAmsSocketConnectionTask) command.a.removeFirst();
        // init with the brand id and the callback assignment both happen before task.execute, so
        // the task is fully set up when it starts.
        task.init(command.b);
        task.callback = new BaseAmsSocketConnectionCallback() {
            @Override
            public void onSuccess() {
                if (command.a.size() == 0) {
                    command.c.onSuccess(null);
                } else {
                    //execute next task
                    InitAmsSessionCommand.a(command);
                }
            }
        };
        task.execute();
    }

    @Override
    public final void execute() {

        if (a.size() == 0) {
            c.onSuccess(null);
            return;
        }

        // Without a network connection the command returns without running any task and without
        // calling the callback.
        if (InternetConnectionService.isNetworkAvailable()) {
            //run the tasks on a separate thread
            ThreadPoolExecutor.execute(() -> InitAmsSessionCommand.a(this));
        }
    }
}
