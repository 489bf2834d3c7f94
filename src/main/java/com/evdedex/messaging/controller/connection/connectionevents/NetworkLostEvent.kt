package com.evdedex.messaging.controller.connection.connectionevents

/**
 * Posted to a brand's connection state machine when the device has lost its network.
 */
class NetworkLostEvent {
    override fun toString(): String = "NetworkLostEvent"
}
