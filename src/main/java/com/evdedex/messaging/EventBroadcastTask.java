/*
 * Runnable that sends one of eight local broadcasts without extras, so receivers tell events apart
 * by action name alone. run picks the action from eventType: values 0 to 6 each map to their own
 * action, and any other value maps to the CSAT-launched action. Every branch takes the application
 * context from Infra.instance and posts through LocalBroadcastManager, so Infra's context must be
 * set before the task runs and only receivers in this process see the intent.
 */
package com.evdedex.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

/**
 * Broadcasts a EvdeDex event as a local intent.
 */
public final class EventBroadcastTask implements Runnable {

    public final int eventType;
    public final EvdeDexEventsProxy proxy;

    public EventBroadcastTask(EvdeDexEventsProxy proxy, int eventType) {
        this.eventType = eventType;
        this.proxy = proxy;
    }

    @Override
    public void run() {
        // The int codes are fixed by their position in this switch; a caller passing 7 or a
        // negative number gets the CSAT-launched action.
        switch (eventType) {
            case 0: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            case 1: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CSAT_SKIPPED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            case 2: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            case 3: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_TOKEN_EXPIRED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            case 4: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CSAT_DISMISSED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            case 5: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            case 6: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            // A new event needs its own case above this default; otherwise its code lands here.
            default: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CSAT_LAUNCHED_INTENT_ACTION");
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
        }
    }
}
