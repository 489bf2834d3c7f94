package com.evdedex.messaging.controller

import android.content.Context
import android.content.Intent
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.messaging.controller.connection.connectionevents.NetworkAvailableEvent
import com.evdedex.messaging.controller.connection.connectionevents.NetworkLostEvent
import com.evdedex.messaging.model.AmsConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * The messaging connections of all brands, and the link between the device's network state and
 * each connection's state machine: when the network comes back every connection is told so, and
 * when it is lost every connection is told and all HTTP calls in flight are cancelled.
 */
class ConnectionsController : LocalBroadcastReceiver.IOnReceive {

    val connections: ConcurrentHashMap<String, AmsConnection> = ConcurrentHashMap()

    private var networkReceiver: LocalBroadcastReceiver? = null

    fun addConnection(connection: AmsConnection) {
        connections[connection.brandId] = connection
        registerNetworkReceiver()
    }

    fun removeConnection(brandId: String): AmsConnection? = connections.remove(brandId)

    fun getConnection(brandId: String): AmsConnection? = connections[brandId]

    /**
     * Whether the brand's socket is open.
     */
    fun isConnected(brandId: String): Boolean = getConnection(brandId)?.isSocketOpen == true

    /**
     * Whether the brand's socket is open and its conversations are up to date (the first
     * conversations notification arrived).
     */
    fun isConnectionReady(brandId: String): Boolean =
        getConnection(brandId)?.let { it.isSocketOpen && it.isUpdated } == true

    @Synchronized
    private fun registerNetworkReceiver() {
        if (networkReceiver != null) return
        val builder = LocalBroadcastReceiver.Builder()
        builder.addAction(ACTION_CONNECTED)
        builder.addAction(ACTION_DISCONNECTED)
        networkReceiver = LocalBroadcastReceiver(builder, this)
    }

    @Synchronized
    fun unregisterNetworkReceiver() {
        networkReceiver?.unregister()
        networkReceiver = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        LPLog.d(TAG, "-----Broadcast----- " + intent.action)
        val action = intent.action ?: return
        when (action) {
            ACTION_CONNECTED -> {
                for (connection in connections.values) {
                    LPLog.i("AmsConnection", FlowTags.LOGIN, "networkAvailable: brand " + connection.brandId)
                    connection.stateMachine.postEvent(NetworkAvailableEvent())
                }
            }
            ACTION_DISCONNECTED -> {
                for (connection in connections.values) {
                    LPLog.i("AmsConnection", FlowTags.LOGIN, "networkLost: brand " + connection.brandId)
                    connection.stateMachine.postEvent(NetworkLostEvent())
                }
                // Every queued and running call of the shared client is cancelled, for all
                // brands, after each state machine has been told of the loss.
                val client = synchronized(HttpHandler::class.java) { HttpHandler.httpClient }
                client.dispatcher.cancelAll()
            }
        }
    }

    companion object {
        private const val TAG = "ConnectionsController"
        private const val ACTION_CONNECTED = "CONNECTION_CONNECTED"
        private const val ACTION_DISCONNECTED = "CONNECTION_DISCONNECTED"
    }
}
