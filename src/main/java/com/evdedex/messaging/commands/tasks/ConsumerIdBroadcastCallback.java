package com.evdedex.messaging.commands.tasks;

import android.content.Context;
import android.content.Intent;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.LPLog;

/**
 * Ends a GetConsumerUserTask once the consumer's id of its account is stored
 * ("BROADCAST_CONSUMER_ID_ACTION", sent by AmsUsersSaveCommand). Runs the task's callback once.
 */
public class ConsumerIdBroadcastCallback implements LocalBroadcastReceiver.IOnReceive {

    private final GetConsumerUserTask task;
    private boolean done;

    public ConsumerIdBroadcastCallback(GetConsumerUserTask task) {
        this.task = task;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        String brandId = intent.getStringExtra("brand_id");
        if (done || (brandId != null && !brandId.equals(task.accountId))) {
            return;
        }
        done = true;
        LPLog.d("GetConsumerUserTask", "consumer id stored for " + task.accountId);
        task.callback.onSuccess();
    }
}
