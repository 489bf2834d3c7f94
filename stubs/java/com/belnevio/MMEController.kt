// Stand-in for the device-risk SDK's MMEController (not served by any registry): only the members
// this app calls. It keeps the registration, the queued log payloads and the signature-list
// versions on the device; nothing is sent over the network.
package com.belnevio

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

class MMEController private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("mme_controller", Context.MODE_PRIVATE)

    var customerId: String? = null
        private set
    var appId: String? = null
        private set
    var registrationUrl: String? = null
        private set
    private var serverKeyMessage: String? = null

    /**
     * Log payloads handed to sendLogs, oldest first, with their target url and transaction id.
     */
    private val logQueue = mutableListOf<JSONObject>()
    val pendingLogs: List<JSONObject>
        get() = synchronized(logQueue) { logQueue.toList() }

    val isInitiated: Boolean
        get() = customerId != null

    /**
     * Registers the app with the account. Blank values throw InMobileException. The device's
     * registration id is made once and kept in preferences.
     */
    suspend fun initiate(customerId: String, appId: String, serverKeyMessage: String, url: String) {
        when {
            customerId.isBlank() -> throw InMobileException("INVALID_CUSTOMER_ID", "2001", "customerId is blank")
            appId.isBlank() -> throw InMobileException("INVALID_APP_ID", "2002", "appId is blank")
            serverKeyMessage.isBlank() -> throw InMobileException("INVALID_SERVER_KEYS", "2003", "server keys message is blank")
            url.isBlank() -> throw InMobileException("INVALID_URL", "2004", "registration url is blank")
        }
        mutex.withLock {
            this.customerId = customerId
            this.appId = appId
            this.serverKeyMessage = serverKeyMessage
            this.registrationUrl = url
            if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
                prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString()).apply()
            }
        }
    }

    val registrationId: String?
        get() = prefs.getString(KEY_REGISTRATION_ID, null)

    /**
     * Queues logData for url and returns its transaction id. Throws InMobileException before
     * initiate or for an empty payload.
     */
    suspend fun sendLogs(url: String, logData: String): String {
        checkInitiated()
        if (logData.isEmpty()) throw InMobileException("EMPTY_LOG_DATA", "3001", "No log data to send")
        val transactionId = UUID.randomUUID().toString()
        synchronized(logQueue) {
            logQueue.add(
                JSONObject()
                    .put("transactionId", transactionId)
                    .put("url", url)
                    .put("registrationId", registrationId)
                    .put("customerId", customerId)
                    .put("appId", appId)
                    .put("timestamp", System.currentTimeMillis())
                    .put("logData", logData)
            )
        }
        return transactionId
    }

    /**
     * Marks the named signature lists as updated from url. When every list was already updated
     * within the last day, throws InMobileException("SIGFILE_UP_TO_DATE_WITH_REMOTE_VERSION").
     */
    suspend fun requestListUpdate(url: String, urlSigList: List<String>) {
        checkInitiated()
        val now = System.currentTimeMillis()
        val stored = JSONObject(prefs.getString(KEY_SIGNATURES, null) ?: "{}")
        val stale = urlSigList.filter { name ->
            now - (stored.optJSONObject(name)?.optLong("updatedAt", 0L) ?: 0L) >= UPDATE_INTERVAL
        }
        if (stale.isEmpty()) {
            throw InMobileException(
                "SIGFILE_UP_TO_DATE_WITH_REMOTE_VERSION",
                "4001",
                "Signature lists ${JSONArray(urlSigList)} are up to date"
            )
        }
        stale.forEach { name ->
            val version = (stored.optJSONObject(name)?.optInt("version", 0) ?: 0) + 1
            stored.put(name, JSONObject().put("version", version).put("updatedAt", now).put("url", url))
        }
        prefs.edit().putString(KEY_SIGNATURES, stored.toString()).apply()
    }

    /**
     * Version of a signature list, 0 before its first update.
     */
    fun signatureVersion(name: String): Int =
        JSONObject(prefs.getString(KEY_SIGNATURES, null) ?: "{}").optJSONObject(name)?.optInt("version", 0) ?: 0

    private fun checkInitiated() {
        if (!isInitiated) throw InMobileException("MME_NOT_INITIATED", "1002", "initiate was not called")
    }

    companion object {
        private const val KEY_REGISTRATION_ID = "registration_id"
        private const val KEY_SIGNATURES = "signature_lists"
        private val UPDATE_INTERVAL = TimeUnit.DAYS.toMillis(1)
        private val mutex = Mutex()

        @Volatile
        private var instance: MMEController? = null

        /**
         * The one controller of the process, made on first use.
         */
        suspend fun getInstanceSuspendable(context: Context): MMEController =
            instance ?: mutex.withLock {
                instance ?: MMEController(context.applicationContext).also { instance = it }
            }
    }
}
