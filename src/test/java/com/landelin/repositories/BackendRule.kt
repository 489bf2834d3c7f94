package com.landelin.repositories

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.landelin.core.di.CoreModule
import com.landelin.core.network.NetworkClient
import com.landelin.testing.TestApplication
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * Starts the back-end stand-in on a free port for one test and points the app's base URLs at it,
 * the way the app reaches it (NetworkClient reads the port setting); builds the core services the
 * repositories take, as CoreModule provides them.
 */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer
    val app: TestApplication get() = ApplicationProvider.getApplicationContext()
    val core = CoreModule()
    val resources by lazy { core.getResourceProvider(app) }
    val datastore by lazy { core.getDatastoreManager(app) }
    val networkClient: NetworkClient by lazy { core.getNetworkClient(datastore, core.getNetworkMonitor(app), app) }

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty(NetworkClient.BACKEND_PORT_PROPERTY, server.port().toString())
        // Robolectric's active network carries no capabilities, so NetworkMonitor.isConnected would
        // say offline: give it the INTERNET capability, as a device online has.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    override fun after() {
        System.clearProperty(NetworkClient.BACKEND_PORT_PROPERTY)
        server.stop()
    }
}
