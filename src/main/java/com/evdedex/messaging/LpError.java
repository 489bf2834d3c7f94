package com.evdedex.messaging;

/** What failed when a connection task reports an error. */
public enum LpError {
    NONE, SOCKET, CSDS, IDP, INVALID_CERTIFICATE, TIMEOUT, UNKNOWN
}
