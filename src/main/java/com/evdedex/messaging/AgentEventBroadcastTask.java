/*
 * Runnable that announces an agent event to receivers in the same app process through
 * LocalBroadcastManager, attaching the AgentData as a parcelable extra. run picks the action from
 * eventType. The context comes from Infra.instance, so Infra must hold a context before the task
 * runs.
 */
package com.evdedex.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.model.AgentData;

/**
 * Broadcasts an agent event as a local intent.
 */
public final class AgentEventBroadcastTask implements Runnable {

    public final int eventType;
    public final EvdeDexEventsProxy proxy;
    public final AgentData agentData;

    public AgentEventBroadcastTask(EvdeDexEventsProxy proxy, AgentData agentData, int eventType) {
        this.eventType = eventType;
        this.proxy = proxy;
        this.agentData = agentData;
    }

    @Override
    public void run() {
        // Only 0 means details changed; every other value, not just 1, sends the avatar-tapped
        // action.
        switch (eventType) {
            case 0: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION");
                intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            default: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION");
                intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
        }
    }
}
