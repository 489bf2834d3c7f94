/*
 * Sends a GetClockRequest on the account's socket URL and hands the service's current time to
 * serverClock for this accountId. It then reports success; on failure it reports a GET_CLOCK task
 * error. init must set accountId and callback must be assigned before execute, because both are
 * read here and inside the response callbacks.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.request.GetClock;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.GetClockRequest;

/** First session step: reads the service's clock and keeps the difference to the device's clock for the account. */
public class GetClockTask extends BaseAmsSocketConnectionTask {

    public final Messaging messaging;

    public GetClockTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public void execute() {
        // getSocketUrl returns null while the account's messaging domain is still unknown.
        GetClockRequest request = new GetClockRequest(messaging.accountsController.getSocketUrl(accountId));
        request.addCallback(new ResponseCallback<GetClock.Response>() {
            @Override
            public void onSuccess(GetClock.Response response) {
                messaging.serverClock.setClockDiff(accountId, response.currentTime);
                LPLog.d("GetClockTask", "clock difference for " + accountId + ": " + messaging.serverClock.getClockDiff(accountId) + " ms");
                // Success is reported only after the difference is stored, so the steps that run
                // next can use it.
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onTaskError(SocketTaskType.GET_CLOCK, new Exception("GetClockTask"));
            }
        });
        SocketManager.getInstance().send(request);
    }
}
