/*
 * Makes sure a consumer id exists for the account. If one is stored, the task succeeds at once;
 * otherwise it sends a GetUserProfileRequest over the socket. A failed response reports a GET_USER
 * task error. A successful one only registers a receiver for the consumer-id broadcast, handing
 * this task to a ConsumerIdBroadcastCallback; the response handler itself calls no completion
 * method.
 */
package com.evdedex.messaging.commands.tasks;

import android.content.Intent;
import android.text.TextUtils;

import com.evdedex.api.request.GetUserProfile;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.GetUserProfileRequest;

public class GetConsumerUserTask extends BaseAmsSocketConnectionTask {

    public final Messaging messaging;

    public GetConsumerUserTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public void execute() {
        boolean needsToExecute = TextUtils.isEmpty(messaging.amsUsers.getConsumerId(accountId));
        // Take this command off the queue if not needed
        if (!needsToExecute) {
            callback.onSuccess();
            return;
        }

        // Get the consumerId using the userProfile API
        BaseSocketRequest request = new GetUserProfileRequest(messaging, accountId);
        // The response callback is attached before the request is sent, so a fast response cannot
        // arrive without a handler.
        request.responseCallbacks.add(new ResponseCallback<GetUserProfile.Response>() {
            // Keeps the receiver created on success reachable from this response callback.
            public LocalBroadcastReceiver broadcastReceiver;

            @Override
            public void onFailure() {
                callback.onTaskError(SocketTaskType.GET_USER, new Exception("GetConsumerUserTask"));
            }

            @Override
            public void onSuccess(GetUserProfile.Response response) {
                // wait for the consumer id broadcast
                LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
                builder.addAction("BROADCAST_CONSUMER_ID_ACTION");
                ConsumerIdBroadcastCallback broadcastCallback = new ConsumerIdBroadcastCallback(GetConsumerUserTask.this);

                broadcastReceiver = new LocalBroadcastReceiver(builder, broadcastCallback);
                // The profile is saved off this thread: its broadcast may have gone before the receiver was registered.
                if (!TextUtils.isEmpty(messaging.amsUsers.getConsumerId(accountId))) {
                    // The manual call passes a null context and an intent holding only brand_id,
                    // set to this account.
                    broadcastCallback.onReceive(null, new Intent().putExtra("brand_id", accountId));
                }
            }
        });

        // Run the request
        SocketManager.getInstance().send(request);
    }
}
