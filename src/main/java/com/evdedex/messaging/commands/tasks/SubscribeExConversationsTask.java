/*
 * Reads the account's stored last update time and sends it in a SubscribeExConversationsRequest on
 * the account's socket URL. The request's callback ends the step: success when a response arrives,
 * or a SUBSCRIBE_EX_CONVERSATIONS task error on failure. accountId must be set through init and
 * callback assigned before execute.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.request.SubscribeExConversations;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.SubscribeExConversationsRequest;

/**
 * Session step: subscribes to the consumer's conversations of the account, from the last update
 * time seen ("KEY_PREF_LAST_UPDATE_TIME").
 */
public class SubscribeExConversationsTask extends BaseAmsSocketConnectionTask {

    public final Messaging messaging;

    public SubscribeExConversationsTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public void execute() {
        // 0L is used when the account has no stored value under this key.
        long lastUpdate = PreferenceManager.getLongValue("KEY_PREF_LAST_UPDATE_TIME", accountId, 0L);
        SubscribeExConversationsRequest request = new SubscribeExConversationsRequest(messaging.connectionsController, lastUpdate, null,
                messaging.accountsController.getSocketUrl(accountId), null);
        request.addCallback(new ResponseCallback<SubscribeExConversations.Response>() {
            @Override
            public void onSuccess(SubscribeExConversations.Response response) {
                // Any response counts as success; its content is not read here.
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onTaskError(SocketTaskType.SUBSCRIBE_EX_CONVERSATIONS, new Exception("SubscribeExConversationsTask"));
            }
        });
        SocketManager.getInstance().send(request);
    }
}
