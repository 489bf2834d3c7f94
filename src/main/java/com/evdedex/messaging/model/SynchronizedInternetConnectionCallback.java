/*
 * Runs a callback once network access is available: right away if the network is already up,
 * otherwise on the first connection-connected broadcast. A re-check after registering the receiver
 * covers a network that came up in between. The executed flag, guarded by the instance lock, keeps
 * the callback to one run and unregisters the receiver.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.Command;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.LocalBroadcastReceiver;

public class SynchronizedInternetConnectionCallback implements Command {

    public final Runnable callback;
    public LocalBroadcastReceiver broadcastReceiver;
    public boolean executed = false;

    public SynchronizedInternetConnectionCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Fast path: no receiver is created, so broadcastReceiver stays null and
        // notifyConnectedOnce skips the unregister step.
        if (InternetConnectionService.isNetworkAvailable()) { // if connected, execute callback
            notifyConnectedOnce();
        } else {
            LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
            builder.addAction("CONNECTION_CONNECTED");
            // Any broadcast triggers the callback directly, without re-checking network
            // availability.
            broadcastReceiver = new LocalBroadcastReceiver(builder, (context, intent) -> notifyConnectedOnce());

            // The network may have become available before the receiver was registered, so check again
            synchronized (SynchronizedInternetConnectionCallback.this) {
                if (!executed && InternetConnectionService.isNetworkAvailable()) {
                    notifyConnectedOnce();
                }
            }
        }
    }

    /**
     * Being synchronized, this method locks on the same object as the block in execute. The flag
     * is set before the callback runs, so even a re-entrant call exits early.
     */
    public final synchronized void notifyConnectedOnce() {
        if (executed) {
            return;
        }
        if (broadcastReceiver != null) {
            broadcastReceiver.unregister();
        }
        executed = true;
        callback.run();
    }
}
