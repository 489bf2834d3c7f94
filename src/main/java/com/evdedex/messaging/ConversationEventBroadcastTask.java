/*
 * Runnable that broadcasts a conversation start or resolution within the app process, attaching
 * the LPConversationData as a parcelable extra under the same key for both actions. run picks the
 * action from eventType, and the context comes from Infra.instance.
 */
package com.evdedex.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.Infra;

/**
 * Broadcasts a conversation event as a local intent.
 */
public final class ConversationEventBroadcastTask implements Runnable {

    public final int eventType;
    public final EvdeDexEventsProxy proxy;
    public final LPConversationData conversationData;

    public ConversationEventBroadcastTask(EvdeDexEventsProxy proxy, LPConversationData conversationData, int eventType) {
        this.eventType = eventType;
        this.proxy = proxy;
        this.conversationData = conversationData;
    }

    @Override
    public void run() {
        // 0 sends the started action; every other value sends the resolved action.
        switch (eventType) {
            case 0: {
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CONVERSATION_STARTED_INTENT_ACTION");
                intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
            default: {
                // conversationData is dereferenced here, so for resolution events it must not be
                // null; the started branch only passes it as an extra.
                CloseReason closeReason = conversationData.closeReason;
                Context context = Infra.instance.context;
                Intent intent = new Intent("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION");
                intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                break;
            }
        }
    }
}
