package com.evdedex.messaging.controller.connection

import com.evdedex.infra.managers.PreferenceManager
import org.json.JSONObject

/**
 * The service domains of one brand as CSDS returned them, kept in the SDK preferences so a restart
 * can connect before CSDS answers again.
 */
class ConnectionParamsCache(val brandId: String) {

    private val domains: MutableMap<String, String> = HashMap()

    init {
        val stored = PreferenceManager.getStringValue(KEY_CSDS_DOMAINS, brandId, null)
        if (!stored.isNullOrEmpty()) {
            try {
                val json = JSONObject(stored)
                json.keys().forEach { service -> domains[service] = json.getString(service) }
            } catch (e: Exception) {
                domains.clear()
            }
        }
    }

    /**
     * Whether the domains of the services the conversation needs (messaging and identity) are
     * known.
     */
    @Synchronized
    fun isCsdsFilled(): Boolean =
        !domains[SERVICE_ASYNC_MESSAGING].isNullOrEmpty() && !domains[SERVICE_IDP].isNullOrEmpty()

    val asyncMessagingEntDomain: String? get() = getDomain(SERVICE_ASYNC_MESSAGING)
    val tokenizerDomain: String? get() = getDomain(SERVICE_TOKENIZER)
    val idpDomain: String? get() = getDomain(SERVICE_IDP)
    val pusherDomain: String? get() = getDomain(SERVICE_PUSHER)
    val acCdnDomain: String? get() = getDomain(SERVICE_AC_CDN)
    val leCdnDomain: String? get() = getDomain(SERVICE_LE_CDN)
    val loggosDomain: String? get() = getDomain(SERVICE_LOGGOS)
    val swiftDomain: String? get() = getDomain(SERVICE_SWIFT)
    val msgHistDomain: String? get() = getDomain(SERVICE_MSG_HIST)
    val eventManagerDomain: String? get() = getDomain(SERVICE_EVENT_MANAGER)

    @Synchronized
    fun getDomain(service: String): String? = domains[service]

    /**
     * Stores the new domains (service name to domain) and returns whether any of them differs
     * from what was stored.
     */
    @Synchronized
    fun updateCsdsDomains(newDomains: Map<String, String>): Boolean {
        if (newDomains == domains) return false
        domains.clear()
        domains.putAll(newDomains)
        PreferenceManager.setStringValue(KEY_CSDS_DOMAINS, brandId, JSONObject(newDomains).toString())
        return true
    }

    companion object {
        private const val KEY_CSDS_DOMAINS = "csds_domains"

        const val SERVICE_ASYNC_MESSAGING = "asyncMessagingEnt"
        const val SERVICE_TOKENIZER = "tokenizer"
        const val SERVICE_IDP = "idp"
        const val SERVICE_PUSHER = "pusher"
        const val SERVICE_AC_CDN = "acCdnDomain"
        const val SERVICE_LE_CDN = "leCdnDomain"
        const val SERVICE_LOGGOS = "loggos"
        const val SERVICE_SWIFT = "swift"
        const val SERVICE_MSG_HIST = "msgHist"
        const val SERVICE_EVENT_MANAGER = "eventManager"
    }
}
