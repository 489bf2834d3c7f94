/*
 * Runs a connection task once, as soon as the connections controller reports the brand as
 * connected. execute registers a local broadcast receiver for connection-update broadcasts, then
 * checks the current state directly to catch a connection that came up before registration. Both
 * paths go through notifyConnectedOnce, which uses the executed flag under the instance lock so
 * the task runs at most once and the receiver is unregistered.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.Command;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.messaging.commands.tasks.ConnectionTask;
import com.evdedex.messaging.controller.ConnectionsController;

public class SynchronizedAmsConnectionUpdateCallback implements Command {

    public final Runnable callback;
    public final ConnectionsController connectionsController;
    public final String brandId;
    public LocalBroadcastReceiver broadcastReceiver;
    public boolean executed = false;

    /**
     * The ConnectionTask is stored as a plain Runnable and only run, never inspected.
     */
    public SynchronizedAmsConnectionUpdateCallback(ConnectionsController connectionsController, String brandId,
                                                   ConnectionTask callback) {
        this.connectionsController = connectionsController;
        this.brandId = brandId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
        builder.addAction("BROADCAST_AMS_CONNECTION_UPDATE_ACTION");
        broadcastReceiver = new LocalBroadcastReceiver(builder, (context, intent) -> {
            // Every update broadcast re-checks the controller, so updates that arrive while the
            // brand is not connected are ignored and the receiver stays registered.
            if (connectionsController.isConnected(brandId)) {
                notifyConnectedOnce();
            }
        });
        // The connection may have become ready before the receiver was registered, so check again
        synchronized (SynchronizedAmsConnectionUpdateCallback.this) {
            if (!executed && connectionsController.isConnected(brandId)) {
                notifyConnectedOnce();
            }
        }
    }

    /**
     * executed is set before the callback runs, so a second call, from the receiver or the
     * re-check, returns early. The callback runs while holding the lock.
     */
    private void notifyConnectedOnce() {
        synchronized (SynchronizedAmsConnectionUpdateCallback.this) {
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
}
