package com.evdedex.messaging.commands.pusher

import android.util.Pair
import com.evdedex.messaging.Messaging

/**
 * What a request to the pusher (push notification) service of a brand needs: the service's
 * domain (from the brand's CSDS domains), the consumer's id and token, and extra headers.
 */
internal class PusherHelper(private val controller: Messaging, val brandId: String) {

    private val account get() = controller.accountsController.getOrCreateAccount(brandId)

    fun getDomain(): String? = account.getConnectionParam("pusher")

    fun getConsumerId(): String? = controller.amsUsers.getConsumerId(brandId)

    fun getAuthToken(): String? = account.getAuthToken()

    /** The connector the consumer authenticated with, when there is one. */
    fun getAuthHeaders(): List<Pair<String, String>> {
        val connectorId = account.connectorId
        return if (connectorId.isNullOrEmpty()) emptyList() else listOf(Pair("X-LP-CONNECTOR-ID", connectorId))
    }
}
