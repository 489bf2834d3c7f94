package com.evdedex.infra.network.socket;

/**
 * State of one socket. Callers compare ordinals: keep the order.
 */
public enum SocketState {
    INIT, CONNECTING, OPEN, CLOSING, CLOSED, ERROR
}
