/*
 * Assembles the services the account repositories take by calling the app's modules and their
 * factory classes directly, on the core services of BackendRule. Most members are lazy, so each is
 * built on first use and in dependency order. For example, authentication pulls in the database,
 * auth0Manager, analytics and feature flags, and accountService pulls in authentication. signIn
 * posts a password grant to the back end and saves the reply as Auth0 credentials, which the
 * repositories then read. close cancels the shared scope, closes and clears the database
 * singleton, and clears the stored credentials.
 */
package com.landelin.repositories.account

import android.content.Intent
import com.auth0.android.result.Credentials
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.landelin.analytics.AnalyticsManager
import com.landelin.analytics.di.AnalyticsModule
import com.landelin.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory
import com.landelin.analytics.di.AnalyticsModule_ProvideAppDataProviderFactory
import com.landelin.core.auth.Auth0Manager
import com.landelin.core.utils.ApplicationScopeProviderImp
import com.landelin.database.db.AppDatabase
import com.landelin.database.di.DatabaseModule
import com.landelin.database.di.DatabaseModule_ProvidesDatabaseFactory
import com.landelin.notifications.PushNotificationManager
import com.landelin.repositories.BackendRule
import com.landelin.repositories.SoftwareKeyStore
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.service.AccountService
import com.landelin.repositories.di.RepositoriesModule
import com.landelin.repositories.di.RepositoriesModule_ProvidesAccountServiceFactory
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date

/**
 * The services the account repositories take, built as the app's modules provide them on the core
 * services of [BackendRule], and a sign-in: credentials from the back end's POST oauth/token are
 * stored through the app's own Auth0Manager (the hosted login page needs a browser).
 */
class AccountSession(val backend: BackendRule) {
    val module = RepositoriesModule()
    /**
     * SupervisorJob keeps one failed child from cancelling the others; close cancels the whole
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val app get() = backend.app
    val database: AppDatabase by lazy {
        // Clears the shared instance before the factory runs, and close clears it again at the
        // end.
        AppDatabase.instance = null
        DatabaseModule_ProvidesDatabaseFactory(DatabaseModule()) { app }.get()
    }
    val performanceMonitor by lazy { app.getPerformanceMonitor() }
    val remoteConfig by lazy { backend.core.getRemoteConfigProvider(performanceMonitor) }
    val botProtection by lazy { backend.core.provideBotProtectionManager(app, backend.resources) }
    val deviceInformation by lazy { backend.core.getDeviceInformationManager(app, backend.datastore) }
    val analytics: AnalyticsManager by lazy {
        // The factories take providers, so each dependency is passed as a lambda that is read only
        // when the factory calls get.
        val appData = AnalyticsModule_ProvideAppDataProviderFactory(AnalyticsModule(), { database }, { ApplicationScopeProviderImp(scope) }, { backend.datastore })
        AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule(), { app }, appData).get()
    }
    val auth0Manager: Auth0Manager by lazy {
        // The key store provider is installed before Auth0Manager is built, because stored
        // credentials are encrypted with it.
        SoftwareKeyStore.install()
        backend.core.getAuth0Manager(app, backend.resources, backend.datastore, botProtection)
    }
    val featureFlags by lazy { module.getFeatureFlagRepository(backend.resources, remoteConfig) }
    val authentication: AuthenticationRepository by lazy {
        module.providesAuthenticationRepository(
            app, database, backend.resources, scope, backend.datastore, auth0Manager, CheckoutSessionRepository(),
            performanceMonitor, analytics, Dispatchers.IO,
            module.providesAuthenticationService(backend.resources, backend.networkClient), featureFlags
        )
    }
    val accountService: AccountService by lazy {
        RepositoriesModule_ProvidesAccountServiceFactory(module, { backend.networkClient }, { backend.resources }, { authentication }, { botProtection }).get()
    }

    /**
     * Exposed so tests can read synced.
     */
    val push = PlainPushManager()

    /** Signs [email] in at the back end's token endpoint and stores the credentials; returns the token reply. */
    fun signIn(email: String = "ada@example.com", password: String = "fairway-42"): JsonObject {
        // A password grant; the given and family names ride along in the same body.
        val body = """{"grant_type":"password","username":"$email","password":"$password","given_name":"Ada","family_name":"Lane"}"""
        val request = Request.Builder().url(backend.server.baseUrl() + "oauth/token")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The reply is parsed once; every field read below throws if that field is missing from
        // it.
        val reply = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        auth0Manager.saveCredentials(
            Credentials(
                reply["id_token"].asString, reply["access_token"].asString, reply["token_type"].asString,
                reply["refresh_token"].asString, Date(System.currentTimeMillis() + reply["expires_in"].asLong * 1000), reply["scope"].asString
            )
        )
        return reply
    }

    fun close() {
        // Cancelling the scope's job cancels every coroutine launched in it.
        scope.coroutineContext[Job]?.cancel()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        // Reading auth0Manager here builds it if no test used it; runCatching swallows any failure
        // while clearing.
        runCatching { auth0Manager.clearCredentials() }
    }
}

/** The app's push manager is not part of the build: a plain one holding a token, counting syncs. */
open class PlainPushManager : PushNotificationManager {
    /**
     * Incremented once on each call to updatePushTokenForAnalytics.
     */
    var synced = 0
    override fun trackPushOpen(intent: Intent) = Unit
    override suspend fun updatePushTokenForAnalytics() { synced++ }
    /**
     * Always returns the same fixed token.
     */
    override suspend fun getPushToken(): String? = "push-token-1"
}
