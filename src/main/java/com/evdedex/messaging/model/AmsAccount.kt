/*
 * Holds per-brand account state: the connector id restored from preferences, authentication
 * params, an unauthenticated flag and a cache of connection parameters. The constructor reads and
 * decrypts the stored connector id and builds the ConnectionParamsCache for the brand, so both
 * exist before any method runs. The consumer and its token stay in the shared ConsumerManager and
 * are only read through it. getConnectionParam answers nothing until the cache reports
 * isCsdsFilled().
 */
package com.evdedex.messaging.model

import android.content.SharedPreferences
import android.text.TextUtils

import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.preferences.AuthPreferences
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.controller.connection.ConnectionParamsCache

open class AmsAccount(val brandId: String) {
    
    /**
     * This flag is written only by updateUnAuthState. It is true only when update was requested
     * and the brand's stored auth type is UN_AUTH.
     */
    var unAuthenticated = false

    /**
     * The shared consumer manager from Infra; the consumer and its lpToken are read from it on
     * each call.
     */
    internal val consumerManager: ConsumerManager = Infra.instance.consumerManager

    val preferenceManager: PreferenceManager = PreferenceManager.getInstance()
    
    var connectorId: String? = null
        set(connectorId) {
            field = connectorId
        }

    var authParams: LPAuthenticationParams? = null

    val connectionParamsCache: ConnectionParamsCache

    init {
        // The connector id is stored encrypted
        val encryptedConnectorId = PreferenceManager.getStringValue(
            "account_connector_id_enc",
            brandId,
            null
        )
        // A missing or empty stored value leaves connectorId null. Otherwise the value is
        // decrypted with EncryptionVersion.VERSION_1.
        if (!TextUtils.isEmpty(encryptedConnectorId)) {
            connectorId = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, encryptedConnectorId)
        }
        connectionParamsCache = ConnectionParamsCache(brandId)

        // Logging happens only when a consumer already exists at construction time.
        if (consumerManager.consumer != null) {
            LPLog.b("AmsAccount", "restoring mOriginalConsumerId = ${LPLog.l(consumerManager.consumer!!.originalConsumerId)}, mConnectorId = ${LPLog.l(connectorId)}")
            LPLog.b("AmsAccount", "restoring data: mToken = ${LPLog.l(consumerManager.consumer!!.lpToken)}")
        }
    }

    fun getAuthToken(): String? {
        // Returns an empty string, not null, when there is no consumer. It returns null only if
        // the consumer's own lpToken is null.
        return if (consumerManager.consumer != null) consumerManager.consumer!!.lpToken else ""
    }


    fun resetConsumerAuthState() {
        if (consumerManager != null) {
            // Locks on the shared manager, so this write does not interleave with other code that
            // synchronizes on the same instance.
            synchronized(consumerManager) { 
                consumerManager.authState = ConsumerManager.AuthState.NOT_AUTHENTICATED
            }
        } else {
            LPLog.n("AmsAccount", "resetConsumerAuthState: Consumer manager is not initialized")
        }
    }
    
    /**
     * Marks the account as unauthenticated when [update] is set and the stored auth type of the brand is UN_AUTH.
     *
     * @param update
     */
    fun updateUnAuthState(update: Boolean) {
        // Starts at SIGN_UP, so without update the flag always ends false. Example: update=true
        // with a stored index that maps to UN_AUTH sets the flag to true and returns early; any
        // other type clears it.
        var autType: LPAuthenticationType? = LPAuthenticationType.SIGN_UP
        if (update) {
            val authPreferences: AuthPreferences = AuthPreferences.getInstance(Infra.instance.appContext)
            val preferences: SharedPreferences? = authPreferences.sharedPreferences
            // Missing preferences or a missing key fall back to index 0, which is looked up like
            // any stored id. An index with no entry gives null, which clears the flag.
            val authTypeIndex = preferences?.getInt(AuthPreferences.getKey("current_auth_type", brandId), 0) ?: 0
            autType = LPAuthenticationType.typesById.get(authTypeIndex)
            if (autType != null && autType == LPAuthenticationType.UN_AUTH) {
                this.unAuthenticated = true
                return
            }
        }

        this.unAuthenticated = false
    }

    fun getConnectionParam(paramName: String): String? {
        var param: String? = null
        val cache = connectionParamsCache
        // Unknown names return null even when the cache is filled. Example: "idp" returns
        // cache.idpDomain, while "foo" returns null.
        return if (cache.isCsdsFilled()) {
            when (paramName) {
                "asyncMessagingEnt" -> param = cache.asyncMessagingEntDomain
                "tokenizer" -> param = cache.tokenizerDomain
                "idp" -> param = cache.idpDomain
                "pusher" -> param = cache.pusherDomain
                "acCdnDomain" -> param = cache.acCdnDomain
                "leCdnDomain" -> param = cache.leCdnDomain
                "loggos" -> param = cache.loggosDomain
                "swift" -> param = cache.swiftDomain
                "msgHist" -> param = cache.msgHistDomain
                "eventManager" -> param = cache.eventManagerDomain
            }

            param
        } else {
            null
        }
    }
}
