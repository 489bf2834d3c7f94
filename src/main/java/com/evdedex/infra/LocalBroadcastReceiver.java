/*
 * Registers one receiver with the app-local broadcast manager for every action collected in a
 * Builder and forwards each matching intent to the given IOnReceive listener. The constructor
 * registers at once. unregister detaches the receiver from all its actions together, and register
 * can attach it again.
 */
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class LocalBroadcastReceiver {

    public static class Builder {
        public final ArrayList<String> actions = new ArrayList<>();

        public final void addAction(String action) {
            actions.add(action);
        }
    }

    public final IOnReceive listener;
    public final ArrayList<String> actions;

    public boolean registered;

    public final LPBroadcastReceiver broadcastReceiver;

    public LocalBroadcastReceiver(Builder builder, IOnReceive listener) {
        // The builder's list is kept by reference, so actions added to the Builder later are
        // picked up by the next register call.
        this.actions = builder.actions;
        this.listener = listener;

        broadcastReceiver = new LPBroadcastReceiver();

        register();
    }

    public interface IOnReceive {
        void onReceive(Context context, Intent intent);
    }

    public class LPBroadcastReceiver extends BroadcastReceiver {
        public final LocalBroadcastManager localBroadcastManager;

        public LPBroadcastReceiver() {
            // The manager is bound to Infra.instance.appContext, which must be set before
            // construction.
            localBroadcastManager = LocalBroadcastManager.getInstance(Infra.instance.appContext);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onReceive(context, intent);
        }
    }

    public final void register() {
        registered = true;

        for (String action : actions) {
            // Each action gets its own IntentFilter, so one receiver is registered once per
            // action.
            IntentFilter actionFilter = new IntentFilter(action);
            broadcastReceiver.localBroadcastManager.registerReceiver(broadcastReceiver, actionFilter);
        }
    }

    public final void unregister() {
        registered = false;

        // One call removes this receiver from every filter it was registered with.
        broadcastReceiver.localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
