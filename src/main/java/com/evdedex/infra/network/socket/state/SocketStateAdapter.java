package com.evdedex.infra.network.socket.state;

import com.evdedex.infra.network.socket.SocketState;

/**
 * Listener of a socket's state changes; override what you need.
 */
public abstract class SocketStateAdapter {

    public void onSocketStateChanged(SocketState newState) {
    }

    public void onPongReceived() {
    }
}
