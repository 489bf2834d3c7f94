package com.evdedex.messaging.controller;

import android.content.Context;
import android.content.Intent;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.messaging.controller.connection.connectionevents.NetworkAvailableEvent;
import com.evdedex.messaging.controller.connection.connectionevents.NetworkLostEvent;
import com.evdedex.messaging.model.AmsConnection;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * The messaging connections of all brands, and the link between the device's network state and
 * each connection's state machine: when the network comes back every connection is told so, and
 * when it is lost every connection is told and all HTTP calls in flight are cancelled.
 */
public class ConnectionsController implements LocalBroadcastReceiver.IOnReceive {

    private static final String TAG = "ConnectionsController";
    private static final String ACTION_CONNECTED = "CONNECTION_CONNECTED";
    private static final String ACTION_DISCONNECTED = "CONNECTION_DISCONNECTED";

    public final ConcurrentHashMap<String, AmsConnection> connections = new ConcurrentHashMap<>();

    private LocalBroadcastReceiver networkReceiver;

    public final void addConnection(AmsConnection connection) {
        connections.put(connection.brandId, connection);
        registerNetworkReceiver();
    }

    public final AmsConnection removeConnection(String brandId) {
        return connections.remove(brandId);
    }

    /**
     * Null when the brand has no connection.
     */
    public final AmsConnection getConnection(String brandId) {
        return connections.get(brandId);
    }

    /**
     * Whether the brand's socket is open.
     */
    public final boolean isConnected(String brandId) {
        AmsConnection connection = getConnection(brandId);
        return connection != null && connection.isSocketOpen;
    }

    /**
     * Whether the brand's socket is open and its conversations are up to date (the first
     * conversations notification arrived).
     */
    public final boolean isConnectionReady(String brandId) {
        AmsConnection connection = getConnection(brandId);
        return connection != null && connection.isSocketOpen && connection.isUpdated;
    }

    private synchronized void registerNetworkReceiver() {
        if (networkReceiver != null) {
            return;
        }
        LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
        builder.addAction(ACTION_CONNECTED);
        builder.addAction(ACTION_DISCONNECTED);
        networkReceiver = new LocalBroadcastReceiver(builder, this);
    }

    public final synchronized void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            networkReceiver.unregister();
            networkReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LPLog.d(TAG, "-----Broadcast----- " + intent.getAction());
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Only CONNECTION_CONNECTED and CONNECTION_DISCONNECTED are handled; other actions only
        // get logged.
        if (ACTION_CONNECTED.equals(action)) {
            for (AmsConnection connection : connections.values()) {
                LPLog.i("AmsConnection", FlowTags.LOGIN, "networkAvailable: brand " + connection.brandId);
                connection.stateMachine.postEvent(new NetworkAvailableEvent());
            }
        } else if (ACTION_DISCONNECTED.equals(action)) {
            for (AmsConnection connection : connections.values()) {
                LPLog.i("AmsConnection", FlowTags.LOGIN, "networkLost: brand " + connection.brandId);
                connection.stateMachine.postEvent(new NetworkLostEvent());
            }
            // The shared client is read under the HttpHandler class lock. Every queued and
            // running call of it is cancelled, for all brands, after each state machine has been
            // told of the loss.
            OkHttpClient client;
            synchronized (HttpHandler.class) {
                client = HttpHandler.httpClient;
            }
            client.dispatcher().cancelAll();
        }
    }
}
