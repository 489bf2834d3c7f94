/*
 * Keeps the signed-in consumer for one brand and tells registered listeners about each
 * authentication outcome. At construction it rebuilds the consumer from encrypted per-brand shared
 * preferences. onTokenExpired starts at most one re-authentication block until onAuthenticated or
 * swapConsumer clears the in-progress flag. Each outcome notifies subscriptions, which stay
 * registered until removed, and the callbacks, which are one-shot and cleared after every outcome.
 * The outcome methods do this notifying, and change consumer and state, while holding the
 * manager's monitor.
 */
package com.evdedex.infra.managers

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.evdedex.infra.ForegroundService
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.callbacks.AuthStateSubscription
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.infra.model.types.AuthFailureReason
import com.evdedex.infra.network.http.requests.AuthRequest
import com.evdedex.infra.preferences.AuthPreferences
import com.evdedex.infra.utils.EncryptionVersion
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsumerManager(val appContext: Context, val brandId: String) {

    /**
     * Becomes true as soon as a consumer is held, whether restored from preferences or set by
     * onAuthenticated or swapConsumer. It ignores authState, and onTokenExpired leaves consumer
     * set, so this still returns true after expiry.
     */
    @Synchronized
    fun isAuthenticated(): Boolean {
        return consumer != null
    }

    /**
     * Authentication State.
     *
     */
    enum class AuthState {
        /**
         * Subscribers receive these values; the shown code assigns only AUTHENTICATED and passes
         * EXPIRED as a reported new state.
         */
        NOT_AUTHENTICATED, AUTH_IN_PROGRESS, AUTHENTICATED, AUTH_FAILED, EXPIRED
    }

    private val authPreferences: AuthPreferences = AuthPreferences.getInstance(appContext)
    var authRequest: AuthRequest? = null

    /**
     * Backed by a ConcurrentHashMap, so callers may add while a notification loop iterates; each
     * entry receives one outcome and is then cleared.
     */
    val authCallbacks: MutableSet<AuthCallBack> = Collections.newSetFromMap(ConcurrentHashMap())
    /**
     * Unlike authCallbacks, entries survive every outcome and leave only through
     * removeAuthStateSubscription.
     */
    val authStateSubscriptions: MutableSet<AuthStateSubscription> = Collections.newSetFromMap(ConcurrentHashMap())
    /**
     * Starts as NOT_AUTHENTICATED even when init restores a consumer from preferences.
     */
    var authState = AuthState.NOT_AUTHENTICATED

    /**
     * Only the getter is synchronized; in the shown code every write happens in init or inside
     * synchronized(manager).
     */
    @get:Synchronized
    var consumer: Consumer? = null

    /**
     * Runs in declaration order, so authPreferences above must already be set when
     * consumerFromPrefs reads it; an empty brandId leaves consumer null.
     */
    init {
        if (brandId.isNotEmpty()) {
            consumer = consumerFromPrefs
        }
    }

    // Guards against starting more than one re-authentication at a time
    private val authInProgress = AtomicBoolean(false)

    /**
     * Every key is scoped to this brand through AuthPreferences.getKey(name, brandId); the blank
     * check also rejects whitespace-only ids, which init's isNotEmpty lets through.
     */
    private val consumerFromPrefs: Consumer?
        get() {
            if (brandId.isBlank()) {
                return null
            }
            // Set up authentication params
            val encryptionVersion = EncryptionVersion.VERSION_1
            var params: LPAuthenticationParams? = null
            val prefs: SharedPreferences? = authPreferences.sharedPreferences

            // Auth params are built only when an auth type was stored; without it params stays
            // null, yet a Consumer can still be returned.
            if (prefs != null && prefs.contains(AuthPreferences.getKey(AUTH_TYPE_KEY, brandId))) {
                val authType = prefs.getInt(AuthPreferences.getKey(AUTH_TYPE_KEY, brandId), 0)
                params = LPAuthenticationParams(LPAuthenticationType.typesById.get(authType))
                // A non-empty key, JWT or redirect URI each replace the stored type with AUTH, so
                // the stored type survives only when all three are empty.
                params?.authKey = DBEncryptionHelper.decrypt(encryptionVersion, prefs.getString(AuthPreferences.getKey(AUTH_KEY_KEY, brandId), ""))
                if (!TextUtils.isEmpty(params?.authKey)) {
                    params?.authType = LPAuthenticationType.AUTH
                }
                params?.hostAppJWT = DBEncryptionHelper.decrypt(encryptionVersion, prefs.getString(AuthPreferences.getKey(HOST_APP_JWT_KEY, brandId), ""))
                if (!TextUtils.isEmpty(params?.hostAppJWT)) {
                    params?.authType = LPAuthenticationType.AUTH
                }
                params?.hostAppRedirectUri = DBEncryptionHelper.decrypt(encryptionVersion, prefs.getString(AuthPreferences.getKey(HOST_APP_REDIRECT_URI_KEY, brandId), ""))
                if (!TextUtils.isEmpty(params?.hostAppRedirectUri)) {
                    params?.authType = LPAuthenticationType.AUTH
                }

                // A missing set and a null result are both treated as no pins.
                for (certificatePin in prefs.getStringSet(AuthPreferences.getKey(PINNING_CERTIFICATE_KEY, brandId), emptySet()) ?: emptySet()) {
                    var aux = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, certificatePin) ?: ""
                    if (TextUtils.isEmpty(aux)) {
                        LPLog.e("LPAuthenticationParams", ErrorCode.ERR_0000003D, "Certificate key can't be an empty string")
                    } else {
                        // For example, "abc=" is stored as "sha256/abc=", while "sha256/abc=" is
                        // kept unchanged.
                        if (!aux.startsWith("sha256/")) {
                            aux = "sha256/$aux"
                        }
                        params?.certificatePinningKeys?.add(aux)
                    }
                }
            }

            // Set up consumer
            val consumerId = DBEncryptionHelper.decrypt(encryptionVersion, prefs?.getString(AuthPreferences.getKey(CONSUMER_ID_KEY, brandId), "")) ?: ""
            val originalConsumerId = DBEncryptionHelper.decrypt(encryptionVersion, prefs?.getString(AuthPreferences.getKey(ORIGINAL_CONSUMER_ID_KEY, brandId), "")) ?: ""
            val lpToken = DBEncryptionHelper.decrypt(encryptionVersion, prefs?.getString(AuthPreferences.getKey(LP_TOKEN_KEY, brandId), "")) ?: ""

            // Both the id and the token must be non-empty; the original consumer id may be empty.
            return if (!TextUtils.isEmpty(consumerId) && !TextUtils.isEmpty(lpToken)) {
                Consumer(params, brandId, consumerId, originalConsumerId, lpToken)
            } else {
                null
            }
        }

    /**
     * compareAndSet lets only the first caller after a reset run block; later callers skip it but
     * still notify. For example, two expiries before re-authentication finishes run block once and
     * notify subscribers twice.
     */
    fun onTokenExpired(exception: Exception, block: () -> Unit) {
        if (authInProgress.compareAndSet(false, true)) {
            block()
        }

        // Subscribers get EXPIRED with a null new consumer, but authState and consumer themselves
        // are not changed here.
        synchronized(this) {
            val oldAuthState = authState
            val oldConsumer = consumer
            for (subscription in authStateSubscriptions) {
                subscription.onAuthStateChanged(oldAuthState, AuthState.EXPIRED, oldConsumer, null)
            }

            for (callback in authCallbacks) {
                callback.onAuthenticationFailed(AuthError(AuthFailureReason.TOKEN_EXPIRED, exception, 401))
            }

            // Each pending callback has just received a TOKEN_EXPIRED error with code 401;
            // clearing ensures it is not told again.
            authCallbacks.clear()
        }
    }

    @Synchronized
    fun removeAuthStateSubscription(subscription: AuthStateSubscription) {
        authStateSubscriptions.remove(subscription)
    }

    companion object {
        private const val AUTH_TYPE_KEY = "auth_type"
        private const val AUTH_KEY_KEY = "auth_key"
        private const val HOST_APP_JWT_KEY = "host_app_jwt"
        private const val HOST_APP_REDIRECT_URI_KEY = "host_app_redirect_uri"
        private const val PINNING_CERTIFICATE_KEY = "pinning_keys"
        private const val CONSUMER_ID_KEY = "consumer_id"
        private const val ORIGINAL_CONSUMER_ID_KEY = "original_consumer_id"
        private const val LP_TOKEN_KEY = "lp_token"

        fun onAuthenticated(manager: ConsumerManager, consumer: Consumer) {
            LPLog.info("ConsumerManager", "Successfully logged in " + LPLog.loggable(consumer))
            // The flag is reset before taking the lock, so a following expiry can start a new
            // re-authentication.
            manager.authInProgress.set(false)

            synchronized(manager) {
                // The old state and consumer are captured before being overwritten, so subscribers
                // receive the full transition.
                val oldAuthState = manager.authState
                val oldConsumer = manager.consumer
                manager.authState = AuthState.AUTHENTICATED
                manager.consumer = consumer

                // The consumer is persisted only while the brand is in the foreground; otherwise
                // it is kept in memory only, and a later construction would restore whatever was
                // stored earlier.
                if (ForegroundService.getInstance().isBrandForeground(manager.brandId)) {
                    manager.authPreferences.saveConsumer(manager.brandId, consumer)
                }
                for (subscription in manager.authStateSubscriptions) {
                    subscription.onAuthStateChanged(oldAuthState, manager.authState, oldConsumer, consumer)
                }

                for (callback in manager.authCallbacks) {
                    callback.onAuthenticationSuccess(consumer)
                }

                manager.authCallbacks.clear()
            }
        }

        /**
         * Works like onAuthenticated, but subscribers see AUTHENTICATED to AUTHENTICATED with the
         * old and new consumer, and callbacks get onConsumerSwitch. This requires a consumer to be
         * held whenever callbacks are pending.
         */
        fun swapConsumer(manager: ConsumerManager, consumer: Consumer) {
            LPLog.info("ConsumerManager", "Encountered unexpected consumerId; performing consumer swap from " + LPLog.loggable(manager.consumer) + " to " + LPLog.loggable(consumer) + ".")
            manager.authInProgress.set(false)
            synchronized(manager) {
                val oldConsumer = manager.consumer
                manager.authState = AuthState.AUTHENTICATED
                manager.consumer = consumer

                if (ForegroundService.getInstance().isBrandForeground(manager.brandId)) {
                    manager.authPreferences.saveConsumer(manager.brandId, consumer)
                }
                for (subscription in manager.authStateSubscriptions) {
                    subscription.onAuthStateChanged(AuthState.AUTHENTICATED, AuthState.AUTHENTICATED, oldConsumer, consumer)
                }

                for (callback in manager.authCallbacks) {
                    callback.onConsumerSwitch(oldConsumer!!, consumer)
                }

                manager.authCallbacks.clear()
            }
        }

        /**
         * Returns null for a null consumer, for missing params, or for any auth type other than
         * AUTH.
         */
        fun getHostAppJwt(consumer: Consumer?): String? {
            return consumer?.authParams?.takeIf { it.authType == LPAuthenticationType.AUTH }?.hostAppJWT
        }
    }
}
