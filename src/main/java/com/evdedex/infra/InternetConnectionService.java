/*
 * Tracks network connectivity by registering a receiver for the system connectivity broadcast and
 * re-sending each change as a local broadcast, CONNECTION_CONNECTED or CONNECTION_DISCONNECTED.
 * The constructor registers at once, so Infra.instance.appContext must be set before construction.
 * shutDown unregisters and clears the receiver. A later registerConnectionReceiver call then
 * builds a new one.
 */
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.infra.utils.LocalBroadcast;

/**
 * Watches the network connectivity and broadcasts its changes.
 **/
public class InternetConnectionService implements ShutDown {

    private static final String TAG = "InternetConnectionService";

    public ConnectionReceiver connectionReceiver;

    public InternetConnectionService() {
        registerConnectionReceiver();
    }

    /**
     * Returns false when the app context is null. Otherwise it is true only when an active network
     * exists and is connected or connecting, so a network that is still connecting counts as
     * available.
     */
    public static boolean isNetworkAvailable() {
        boolean isAvailable = false;
        Context context = Infra.instance.appContext;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isAvailable = (networkInfo != null && networkInfo.isConnectedOrConnecting());
            LPLog.debug(TAG, "isNetworkAvailable: isConnected = " + isAvailable);
            LPLog.debug(TAG, "isNetworkAvailable: networkInfo = " + networkInfo);
        } else {
            LPLog.debug(TAG, "isNetworkAvailable: app context is null!");
        }

        return isAvailable;
    }

    public final void registerConnectionReceiver() {
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionReceiver();

            LPLog.debug(TAG, "creating new receiver");
        }

        // This context must be non-null; unlike isNetworkAvailable, this method does not check it.
        Context context = Infra.instance.appContext;
        // registerReceiver returns the current sticky connectivity intent, or null if there is
        // none.
        Intent currentStatus = context.registerReceiver(connectionReceiver, connectionReceiver.intentFilter);
        // Seeding connected with the current state before replaying the sticky intent makes that
        // replay compare equal, so registering sends no broadcast; only later changes do.
        connectionReceiver.connected = isNetworkAvailable();
        connectionReceiver.onReceive(context, currentStatus);

        LPLog.debug(TAG, "RegisteredReceiver, currentStatus = " + currentStatus);
        LPLog.debug(TAG, "RegisteredReceiver, lastConnectionState = " + connectionReceiver.connected);
    }

    @Override
    public final void shutDown() {
        // The null guard makes repeated shutDown calls do nothing after the first.
        if (connectionReceiver != null) {
            LPLog.debug(TAG, "un-registering the receiver");

            try {
                // An IllegalArgumentException here means the receiver was not registered. It is
                // logged, and the field is still cleared below.
                Infra.instance.appContext.unregisterReceiver(connectionReceiver);
            } catch (IllegalArgumentException e) {
                LPLog.errorWithException(TAG, ErrorCode.ERR_00000010, "Failed to un-register connection receiver. Reason: ", e);
            }

            connectionReceiver = null;
        }
    }

    @SuppressWarnings("deprecation")
    public class ConnectionReceiver extends BroadcastReceiver {

        public final IntentFilter intentFilter = new IntentFilter();

        /**
         * Last state this receiver reported; onReceive compares against it to detect changes.
         */
        public boolean connected;

        public ConnectionReceiver() {
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // A null intent, as when registration found no sticky broadcast, or any other action
            // is ignored.
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }

            // The state is queried afresh rather than read from the intent's extras.
            boolean isConnected = isNetworkAvailable();
            LPLog.debug(TAG, "isConnected " + isConnected);
            LPLog.debug(TAG, "lastConnectionState " + connected);

            // Broadcasts only on a change: with connected false and the network now up, it sets
            // true and sends CONNECTION_CONNECTED, and further up events send nothing.
            if (connected != isConnected) {
                connected = isConnected;

                String cyncInfo = isConnected ? "CONNECTION_CONNECTED" : "CONNECTION_DISCONNECTED";
                LocalBroadcast.send(cyncInfo);

                LPLog.info(TAG, "Getting broadcast with action " + intent.getAction() + ", connected = " + connected);
            }
        }
    }
}
