package com.evdedex.monitoring.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * The per-account values the monitoring requests need: the service domains that CSDS returned
 * (kept across runs) and the engagement session the last engagement request opened.
 */
class MonitoringParamsCache(context: Context, val accountId: String) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_PREFIX + accountId, Context.MODE_PRIVATE)

    private val csdsUrls: MutableMap<String, String> = HashMap()

    init {
        preferences.getStringSet(KEY_CSDS_SERVICES, emptySet())?.forEach { service ->
            preferences.getString(KEY_CSDS_PREFIX + service, null)?.let { csdsUrls[service] = it }
        }
    }

    /**
     * The account-configuration CDN domain, where window configurations live; null until CSDS
     * answered.
     */
    val domain: String?
        get() = getServiceDomain(SERVICE_ACCDN)

    /**
     * The engagement (shark) service domain.
     */
    val sharkDomain: String?
        get() = getServiceDomain(SERVICE_SHARK)

    var sessionId: String?
        get() = preferences.getString(KEY_SESSION_ID, null)
        set(value) = preferences.edit().putString(KEY_SESSION_ID, value).apply()

    var visitorId: String?
        get() = preferences.getString(KEY_VISITOR_ID, null)
        set(value) = preferences.edit().putString(KEY_VISITOR_ID, value).apply()

    @Synchronized
    fun getServiceDomain(service: String): String? = csdsUrls[service]

    /**
     * Replaces the stored domains with [urls] (service name to domain).
     */
    @Synchronized
    fun saveCsdsUrls(urls: Map<String, String>) {
        csdsUrls.clear()
        csdsUrls.putAll(urls)
        val editor = preferences.edit()
        preferences.getStringSet(KEY_CSDS_SERVICES, emptySet())?.forEach { editor.remove(KEY_CSDS_PREFIX + it) }
        urls.forEach { (service, url) -> editor.putString(KEY_CSDS_PREFIX + service, url) }
        editor.putStringSet(KEY_CSDS_SERVICES, HashSet(urls.keys))
        editor.apply()
    }

    companion object {
        private const val PREFERENCES_PREFIX = "evdedex_monitoring_"
        private const val KEY_CSDS_SERVICES = "csds_services"
        private const val KEY_CSDS_PREFIX = "csds_"
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_VISITOR_ID = "visitor_id"

        const val SERVICE_ACCDN = "acCdnDomain"
        const val SERVICE_SHARK = "smt"
    }
}
