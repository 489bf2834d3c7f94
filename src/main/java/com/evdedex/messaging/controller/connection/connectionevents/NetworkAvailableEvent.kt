package com.evdedex.messaging.controller.connection.connectionevents

/**
 * Posted to a brand's connection state machine when the device is back online.
 */
class NetworkAvailableEvent {
    override fun toString(): String = "NetworkAvailableEvent"
}
