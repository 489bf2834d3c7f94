/*
 * Drives one brand's socket. startConnecting looks up the brand's socket URL, registers the state
 * listener and connects, adding a jwt Authorization header when a token exists. An OPEN state
 * marks the socket open and runs InitAmsSessionCommand, whose success sets isUpdated. CLOSED,
 * ERROR, NetworkLostEvent and disconnect clear the open, updated and agent-details flags together.
 * Each change of these flags is broadcast with the brand id.
 */
package com.evdedex.messaging.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;
import com.evdedex.infra.statemachine.BaseStateMachine;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.InitAmsSessionCommand;
import com.evdedex.messaging.controller.connection.connectionevents.NetworkAvailableEvent;
import com.evdedex.messaging.controller.connection.connectionevents.NetworkLostEvent;

import java.util.HashMap;

/**
 * The socket connection of one brand: opened with the consumer's token, then the session is
 * started (InitAmsSessionCommand); network events drive it through {@link #stateMachine}. Changes
 * are broadcast as "BROADCAST_AMS_CONNECTION_UPDATE_ACTION".
 */
public class AmsConnection {

    private static final String TAG = "AmsConnection";

    public final Messaging messaging;
    public final String brandId;
    /**
     * Written only through setOpen; volatile because socket callbacks write it and other threads
     * read it.
     */
    public volatile boolean isSocketOpen;
    /** The session started: the conversations are up to date. */
    public volatile boolean isUpdated;
    /**
     * This class only clears this flag, whenever the socket is marked closed.
     */
    public volatile boolean agentDetailsUpdated;
    public final BaseStateMachine stateMachine;
    /**
     * The URL from the last startConnecting, kept so disconnect unregisters and closes that same
     * socket. While it is null, disconnect skips both socket calls.
     */
    private String socketUrl;
    private final SocketStateAdapter socketListener = new SocketStateAdapter() {
        @Override
        public void onSocketStateChanged(SocketState newState) {
            onSocketState(newState);
        }
    };

    public AmsConnection(Messaging messaging, String brandId) {
        this.messaging = messaging;
        this.brandId = brandId;
        // The machine is named per brand, e.g. "AmsConnection_b1" for brand b1. A lost network
        // only marks the connection closed; it does not disconnect the socket.
        this.stateMachine = new BaseStateMachine(TAG + "_" + brandId) {
            @Override
            protected void handleEvent(Object event) {
                if (event instanceof NetworkAvailableEvent) {
                    startConnecting();
                } else if (event instanceof NetworkLostEvent) {
                    setOpen(false);
                }
            }
        };
    }

    /** Opens the brand's socket (once the account's domains are known). */
    public final void startConnecting() {
        // Assigned before the empty check, so a failed lookup also replaces the URL disconnect
        // would use.
        socketUrl = messaging.accountsController.getSocketUrl(brandId);
        if (TextUtils.isEmpty(socketUrl)) {
            LPLog.w(TAG, "startConnecting: no messaging domain for brand " + brandId);
            return;
        }
        LPLog.i(TAG, FlowTags.LOGIN, "connecting brand " + brandId);
        SocketManager socketManager = SocketManager.getInstance();
        // Removing the listener before adding it lets startConnecting be called again for the same
        // URL, as happens on every NetworkAvailableEvent.
        socketManager.unregisterFromSocketState(socketUrl, socketListener);
        socketManager.registerToSocketState(socketUrl, socketListener);
        HashMap<String, String> headers = new HashMap<>();
        // getOrCreateAccount means an account exists afterwards. With an empty token the socket
        // connects without an Authorization header.
        String token = messaging.accountsController.getOrCreateAccount(brandId).getAuthToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "jwt " + token);
        }
        socketManager.connect(socketUrl, headers);
    }

    public final void disconnect() {
        if (socketUrl != null) {
            SocketManager.getInstance().unregisterFromSocketState(socketUrl, socketListener);
            SocketManager.getInstance().disconnect(socketUrl);
        }
        // Runs even when no socket was opened, so disconnect always sends a broadcast.
        setOpen(false);
    }

    private void onSocketState(SocketState state) {
        if (state == SocketState.OPEN) {
            setOpen(true);
            // A session is started on every OPEN, including reconnects. Only success sets
            // isUpdated and broadcasts again; a failure just logs and leaves isUpdated false.
            new InitAmsSessionCommand(messaging, brandId, new ICallback<Object, Exception>() {
                @Override
                public void onSuccess(Object value) {
                    isUpdated = true;
                    broadcast();
                }

                @Override
                public void onError(Exception error) {
                    LPLog.w(TAG, "session start failed for " + brandId + ": " + error.getMessage());
                }
            }).execute();
        } else if (state == SocketState.CLOSED || state == SocketState.ERROR) {
            // Any state other than OPEN, CLOSED or ERROR changes nothing.
            setOpen(false);
        }
    }

    private void setOpen(boolean open) {
        isSocketOpen = open;
        // isUpdated and agentDetailsUpdated only hold while the socket is open, so closing clears
        // them; opening leaves them as they are.
        if (!open) {
            isUpdated = false;
            agentDetailsUpdated = false;
        }
        broadcast();
    }

    /**
     * The bundle carries the values of the flags at the time of the call.
     */
    private void broadcast() {
        Bundle data = new Bundle();
        data.putString("brand_id", brandId);
        data.putBoolean("is_connected", isSocketOpen);
        data.putBoolean("is_updated", isUpdated);
        LocalBroadcast.sendWithExtras(data, "BROADCAST_AMS_CONNECTION_UPDATE_ACTION");
    }
}
