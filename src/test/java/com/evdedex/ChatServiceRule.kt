package com.evdedex

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evdedex.infra.ICallback
import com.evdedex.infra.database.MessagingDatabaseHelper
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.network.socket.SocketManager
import com.evdedex.infra.preferences.AuthPreferences
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.model.AmsConnection
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import com.landelin.core.chat.ChatManager
import com.landelin.core.di.CoreModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import com.nimbusds.jwt.SignedJWT
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.chat.ChatServer
import java.util.concurrent.CompletableFuture

/**
 * Starts the chat service stand-in and brings the chat up against it as the app does: the app's
 * ChatManager.connect() (SDK init, the brand's service domains from CSDS, an anonymous sign-in at the
 * IdP, the brand's connection opened and its session set up). ChatManager reaches the service's CSDS
 * on the port the setting ChatManager.CHAT_PORT_PROPERTY names; the other services are reached by the
 * domain CSDS gives (127.0.0.1:port), which the SDK's R.string.evdedex_plain_transport_hosts reaches
 * over http/ws.
 */
class ChatServiceRule : ExternalResource() {
    lateinit var server: ChatServer
    lateinit var messaging: Messaging
    lateinit var connection: AmsConnection
    lateinit var consumerId: String
    lateinit var chatManager: ChatManager
    val app: Context get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        resetProcessSingletons()
        server = ChatServer.start(0, BRAND)
        System.setProperty(ChatManager.CHAT_PORT_PROPERTY, server.port().toString())
        chatManager = ChatManager(app, CoreModule().getResourceProvider(app as Application))
        runIdling("chat connected") { chatManager.connect() }
        messaging = MessagingFactory.getInstance().messaging
        assertTrue("session set up", messaging.connectionsController.isConnectionReady(BRAND))
        connection = messaging.connectionsController.getConnection(BRAND)
        consumerId = SignedJWT.parse(messaging.accountsController.getOrCreateAccount(BRAND).getAuthToken()).jwtClaimsSet.subject
    }

    override fun after() {
        if (::connection.isInitialized) connection.disconnect()
        server.stop()
        System.clearProperty(ChatManager.CHAT_PORT_PROPERTY)
    }

    /** Runs [block] off the main thread, running the main thread's queue until it ends; gives its value. */
    fun <T> runIdling(what: String, block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        await(what) { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Runs an SDK request and waits for its callback's value (its error is thrown). */
    fun <T> call(start: (ICallback<T, Exception>) -> Unit): T {
        val result = CompletableFuture<T>()
        start(object : ICallback<T, Exception> {
            override fun onSuccess(value: T) { result.complete(value) }
            override fun onError(error: Exception) { result.completeExceptionally(error) }
        })
        while (!result.isDone) idle()
        return result.get()
    }

    /** Waits (running the main thread's queue, where the SDK's local broadcasts go) until [condition]. */
    fun await(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for: $what")
            idle()
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /** The brand's stored messages, oldest first, as the conversation screen reads them. */
    fun storedMessages(limit: Int = -1, from: Long = -1, to: Long = -1): List<MessagingChatMessage> =
        messaging.amsMessages.queryMessages(AmsMessages.MessagesSortedBy.TargetId, BRAND, limit, from, to).map { it.messagingChatMessage }

    /** The device loses or regains its network: the SDK's connectivity watcher hears it. */
    fun setNetwork(connected: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val info = if (connected) {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        } else {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
        }
        shadowOf(connectivity).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** Robolectric gives each test a new application; the SDK's process-wide singletons start again with it. */
    private fun resetProcessSingletons() {
        for (type in listOf(MessagingDatabaseHelper::class.java, SocketManager::class.java, PreferenceManager::class.java, AuthPreferences::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        MessagingFactory.instance = null
    }

    companion object {
        const val BRAND = "40203010"
    }
}
