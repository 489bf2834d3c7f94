package com.landelin.core.chat

import android.content.Context
import android.content.Intent
import com.evdedex.infra.ICallback
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.infra.messaging_ui.activity.ConversationActivity
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.network.http.requests.AuthRequest
import com.evdedex.infra.network.http.requests.CSDSRequest
import com.evdedex.infra.preferences.AuthPreferences
import com.evdedex.infra.statemachine.InitProcess
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.MessagingInitData
import com.evdedex.messaging.controller.connection.ConnectionParamsCache
import com.evdedex.messaging.model.AmsConnection
import com.landelin.core.R
import com.landelin.core.logger.Logger
import com.landelin.core.providers.ResourceProvider
import com.nimbusds.jwt.SignedJWT
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The app's way into the chat (the com.evdedex messaging SDK) for the brand (account) of
 * R.string.chat_brand_id. [connect] brings the SDK up, looks the brand's service domains up at the
 * CSDS domain of R.string.chat_csds_domain (a domain on this machine takes its port from the system
 * property landelin.chat.port when that is set), signs the consumer in anonymously at the identity
 * service unless the SDK keeps one, and opens the brand's connection until its session is set up.
 * A failed connect is logged, not thrown: the conversation screen shows that it is not connected.
 */
class ChatManager(private val context: Context, private val resourceProvider: ResourceProvider) {

    suspend fun connect() {
        val brandId = resourceProvider.getString(R.string.chat_brand_id)
        try {
            val factory = MessagingFactory.getInstance()
            if (factory.messaging?.activeBrandId != brandId) initialize(brandId)
            val messaging = factory.messaging
            if (messaging.connectionsController.isConnectionReady(brandId)) return
            val domains = request<HashMap<String, String>> { CSDSRequest(csdsDomain(), brandId, null, it).execute() }
            messaging.accountsController.getOrCreateAccount(brandId).connectionParamsCache.updateCsdsDomains(domains)
            if (messaging.accountsController.getOrCreateAccount(brandId).getAuthToken().isNullOrEmpty()) {
                val token = request<String> { AuthRequest(domains.getValue(ConnectionParamsCache.SERVICE_IDP), brandId, null, it).execute() }
                val consumerId = SignedJWT.parse(token).jwtClaimsSet.subject
                // The SDK restores its consumer from its auth preferences when it is initialised,
                // into the account made then.
                AuthPreferences.getInstance(context).saveConsumer(brandId, Consumer(null, brandId, consumerId, consumerId, token))
                messaging.accountsController.removeAccount(brandId)
                initialize(brandId)
            }
            val connection = messaging.connectionsController.getConnection(brandId) ?: AmsConnection(messaging, brandId).also {
                InternetConnectionService()
                messaging.connectionsController.addConnection(it)
            }
            awaitSession(messaging, connection)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(TAG, "chat connect failed for brand $brandId", e)
        }
    }

    /** Connects, then shows the brand's conversation screen. */
    suspend fun openChat() {
        connect()
        val brandId = resourceProvider.getString(R.string.chat_brand_id)
        context.startActivity(ConversationActivity.newIntent(context, brandId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private suspend fun initialize(brandId: String) = suspendCancellableCoroutine { continuation ->
        MessagingFactory.getInstance().initialize(context, MessagingInitData(brandId), InitProcess(object : InitEvdeDexCallBack {
            override fun onInitSucceed() {
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onInitFailed(exc: Exception) {
                if (continuation.isActive) continuation.resumeWithException(exc)
            }
        }))
    }

    /** Runs an SDK request and gives its callback's value (its error is thrown). */
    private suspend fun <T> request(start: (ICallback<T, Exception>) -> Unit): T = suspendCancellableCoroutine { continuation ->
        start(object : ICallback<T, Exception> {
            override fun onSuccess(value: T) {
                if (continuation.isActive) continuation.resume(value)
            }

            override fun onError(error: Exception) {
                if (continuation.isActive) continuation.resumeWithException(error)
            }
        })
    }

    /**
     * Opens [connection] (unless its socket is open) and waits for the SDK's connection update of the
     * brand: set up (the session started), or not connected (the attempt failed).
     */
    private suspend fun awaitSession(messaging: Messaging, connection: AmsConnection) = suspendCancellableCoroutine { continuation ->
        val actions = LocalBroadcastReceiver.Builder().apply { addAction(ACTION_CONNECTION_UPDATE) }
        lateinit var receiver: LocalBroadcastReceiver
        receiver = LocalBroadcastReceiver(actions) { _, intent ->
            if (intent.getStringExtra(KEY_BRAND_ID) != connection.brandId || !continuation.isActive) return@LocalBroadcastReceiver
            if (intent.getBooleanExtra(KEY_IS_UPDATED, false)) {
                receiver.unregister()
                continuation.resume(Unit)
            } else if (!intent.getBooleanExtra(KEY_IS_CONNECTED, false)) {
                receiver.unregister()
                continuation.resumeWithException(IllegalStateException("no connection to " + messaging.accountsController.getSocketUrl(connection.brandId)))
            }
        }
        continuation.invokeOnCancellation { receiver.unregister() }
        if (!connection.isSocketOpen) connection.startConnecting()
    }

    private fun csdsDomain(): String {
        val domain = resourceProvider.getString(R.string.chat_csds_domain)
        val port = System.getProperty(CHAT_PORT_PROPERTY)?.toIntOrNull() ?: return domain
        val host = domain.substringBefore(':')
        return if (host == "127.0.0.1" || host == "localhost") "$host:$port" else domain
    }

    companion object {
        /** System property holding the port of the chat service on this machine. */
        const val CHAT_PORT_PROPERTY = "landelin.chat.port"

        private const val TAG = "ChatManager"
        private const val ACTION_CONNECTION_UPDATE = "BROADCAST_AMS_CONNECTION_UPDATE_ACTION"
        private const val KEY_BRAND_ID = "brand_id"
        private const val KEY_IS_CONNECTED = "is_connected"
        private const val KEY_IS_UPDATED = "is_updated"
    }
}
