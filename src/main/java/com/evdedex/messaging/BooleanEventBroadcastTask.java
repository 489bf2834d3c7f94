/*
 * Runnable that sends one of three local broadcasts, each carrying the stored boolean under an
 * extra key that depends on the event. eventType picks the action and key when run executes.
 * Broadcasts go through LocalBroadcastManager on the application context taken from
 * Infra.instance, so only receivers registered in this process get them.
 */
package com.evdedex.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

/**
 * Broadcasts a EvdeDex event carrying a boolean value as a local intent.
 */
public final class BooleanEventBroadcastTask implements Runnable {

    public final int eventType;
    public final EvdeDexEventsProxy proxy;
    public final boolean boolValue;

    /**
     * The offlineHours argument is stored as boolValue for every event type. For type 1 it is the
     * typing flag, and for all other non-zero values it is the connected flag.
     */
    public BooleanEventBroadcastTask(EvdeDexEventsProxy proxy, boolean offlineHours, int eventType) {
        this.eventType = eventType;
        this.proxy = proxy;
        this.boolValue = offlineHours;
    }

    @Override
    public void run() {
        // Any value other than 0 or 1 falls to the connection-changed action.
        switch (eventType) {
            case 0: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION");
                intent.putExtra("LP_IS_OFFLINE_HOURS_ON_INTENT_BOOLEAN_EXTRA", boolValue);
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            case 1: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_AGENT_TYPING_INTENT_ACTION");
                intent.putExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", boolValue);
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            default: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CONNECTION_CHANGED_INTENT_ACTION");
                intent.putExtra("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", boolValue);
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
        }
    }
}
