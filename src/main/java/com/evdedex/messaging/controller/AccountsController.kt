package com.evdedex.messaging.controller

import com.evdedex.messaging.model.AmsAccount
import java.util.concurrent.ConcurrentHashMap

/**
 * The accounts (brands) the SDK works with, each created on first use.
 */
class AccountsController {

    private val accounts = ConcurrentHashMap<String, AmsAccount>()

    fun getAccount(brandId: String): AmsAccount? = accounts[brandId]

    fun getOrCreateAccount(brandId: String): AmsAccount = accounts.getOrPut(brandId) { AmsAccount(brandId) }

    fun removeAccount(brandId: String) {
        accounts.remove(brandId)
    }

    /**
     * The address of the brand's messaging socket, on the messaging domain CSDS gave; null while
     * that domain is unknown.
     */
    fun getSocketUrl(brandId: String): String? {
        val domain = getOrCreateAccount(brandId).getConnectionParam(SERVICE_ASYNC_MESSAGING)
        if (domain.isNullOrEmpty()) return null
        return String.format(SOCKET_URL, domain, brandId)
    }

    companion object {
        private const val SERVICE_ASYNC_MESSAGING = "asyncMessagingEnt"
        private const val SOCKET_URL = "wss://%s/ws_api/account/%s/messaging/consumer?v=3"
    }
}
