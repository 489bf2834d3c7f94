/*
 * Plain enum of seven task kinds with no fields or behaviour.
 */
package com.evdedex.messaging;

public enum TaskType {
    CSDS(), IDP(), ACCDN_CONNECTORS(), VERSION(), OPEN_SOCKET(), INVALID_CERTIFICATE(), CLOSING_SOCKET()
}
