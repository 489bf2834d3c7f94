/*
 * Builds, on demand, the object graph a repository test needs, so a test pays only for what it
 * touches. Every dependency is a lazy property, and factory arguments are lambdas that read those
 * properties, so a dependency is built the first time a factory's get() pulls it and is then
 * reused by every repository that asks for it. Within one graph, the scope, database, remote
 * config, feature flags, authentication and cart service are shared across repositories. A test
 * creates one graph, calls signIn before any signed-in flow, and must call close afterwards to
 * cancel the scope, drop credentials and release the database.
 */
package com.landelin.repositories.cart

import com.landelin.repositories.SoftwareKeyStore
import com.auth0.android.result.Credentials
import com.google.gson.JsonParser
import com.landelin.analytics.di.AnalyticsModule
import com.landelin.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory
import com.landelin.analytics.di.AnalyticsModule_ProvideAppDataProviderFactory
import com.landelin.core.di.CoreModule_GetDeviceInformationManagerFactory
import com.landelin.core.di.CoreModule_GetIODispatcherFactory
import com.landelin.core.di.CoreModule_GetLocationTranslatorFactory
import com.landelin.core.utils.ApplicationScopeProviderImp
import com.landelin.database.db.AppDatabase
import com.landelin.database.di.DatabaseModule
import com.landelin.database.di.DatabaseModule_ProvidesDatabaseFactory
import com.landelin.repositories.BackendRule
import com.landelin.repositories.di.RepositoriesModule
import com.landelin.repositories.di.RepositoriesModule_GetCartRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetProductReservationsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAccountServiceFactory
import com.landelin.repositories.di.RepositoriesModule_GetModernCartRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideModernCheckoutRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideModernCheckoutServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideOrdersRepositoryFactory
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepositoryImpl_Factory
import com.landelin.repositories.modernloyalty.service.ModernEstimatedPointsServiceImpl_Factory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date

/**
 * The cart, checkout, payment and order repositories wired as the app's components wire them
 * (RepositoriesModule provides methods and the *_Factory classes) over the core services of
 * [BackendRule]; [signIn] stores a token of the back end's POST oauth/token through the app's own
 * Auth0Manager, as the hosted login would.
 */
class CartGraph(private val backend: BackendRule) {
    val app get() = backend.app
    val core get() = backend.core
    /**
     * One module instance is handed to every provide call and factory in this graph.
     */
    val module = RepositoriesModule()
    /**
     * Repositories that launch background work get this scope, directly or wrapped as the
     * application scope for analytics; the SupervisorJob keeps one failed child from cancelling
     * the others, and close() cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Built only on first use; AppDatabase.instance is cleared here and again in close(), so each
     * graph starts and ends with no instance set.
     */
    val database: AppDatabase by lazy {
        AppDatabase.instance = null
        DatabaseModule_ProvidesDatabaseFactory(DatabaseModule()) { app }.get()
    }
    /**
     * The monitor feeds the remote config provider, which feeds the feature flag repository, so
     * touching featureFlags builds all three in that order.
     */
    val performanceMonitor by lazy { core.getPerformanceMonitor(app, backend.resources) }
    val remoteConfig by lazy { core.getRemoteConfigProvider(performanceMonitor) }
    val featureFlags by lazy { module.getFeatureFlagRepository(backend.resources, remoteConfig) }
    val botProtection by lazy { core.provideBotProtectionManager(app, backend.resources) }
    /**
     * The app data provider reads the database, this graph's scope as the application scope, and
     * the rule's datastore, each through a lambda, so each is built only when the analytics
     * factory pulls it.
     */
    val analytics by lazy {
        val appData = AnalyticsModule_ProvideAppDataProviderFactory(AnalyticsModule(), { database }, { ApplicationScopeProviderImp(scope) }, { backend.datastore })
        AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule(), { app }, appData).get()
    }
    /**
     * SoftwareKeyStore.install() runs before the Auth0 manager is built, so the key store is in
     * place when the manager is created; close() checks SoftwareKeyStore.installed before clearing
     * credentials.
     */
    val auth0 by lazy {
        SoftwareKeyStore.install()
        core.getAuth0Manager(app, backend.resources, backend.datastore, botProtection)
    }
    /**
     * Most services below depend on authentication, and its first use also builds the database,
     * the Auth0 manager, analytics, the performance monitor and the feature flags.
     */
    val authentication by lazy {
        module.providesAuthenticationRepository(
            app, database, backend.resources, scope, backend.datastore, auth0, module.provideCheckoutSessionRepository(),
            performanceMonitor, analytics, Dispatchers.IO, module.providesAuthenticationService(backend.resources, backend.networkClient), featureFlags
        )
    }
    /**
     * Private and lazy, so cart and modernCart share one cart service instance within a graph.
     */
    private val cartServices by lazy {
        module.providesCartService(backend.resources, authentication, backend.datastore, remoteConfig, backend.networkClient, botProtection)
    }
    /**
     * Kept as the factory rather than a built service, because the modern cart and modern checkout
     * factories each take it as a provider.
     */
    private val eddService by lazy {
        RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory(
            module, { backend.resources }, { authentication }, { backend.datastore }, { remoteConfig }, { backend.networkClient }
        )
    }
    /**
     * Keeps the zip in the datastore; modernCart receives this repository, so a zip saved here is
     * the one the cart's delivery estimate uses.
     */
    val deliveryZipcode by lazy { module.provideDeliveryZipcodeRepository(backend.datastore) }

    val cart by lazy {
        RepositoriesModule_GetCartRepositoryFactory(module, { cartServices }, { backend.datastore }, { backend.resources }, { performanceMonitor }).get()
    }
    /**
     * The delivery method service is built inside this call, so it belongs only to this
     * repository.
     */
    val deliveryMethod by lazy {
        module.provideDeliveryMethodRepository(
            module.provideDeliveryMethodService(backend.resources, authentication, backend.datastore, backend.networkClient, remoteConfig, botProtection)
        )
    }
    /**
     * Takes the shared cart service, the zip repository, the EDD service factory and the feature
     * flags, so a flag set through remote config reaches the cart's delivery estimate.
     */
    val modernCart by lazy {
        RepositoriesModule_GetModernCartRepositoryFactory(
            module, { cartServices }, { backend.datastore }, { backend.resources }, { performanceMonitor }, { deliveryZipcode },
            eddService, { featureFlags }, CoreModule_GetLocationTranslatorFactory(core) { app }
        ).get()
    }
    /**
     * The checkout service factory is built inline and not kept, so no other repository in the
     * graph shares that service.
     */
    val modernCheckout by lazy {
        RepositoriesModule_ProvideModernCheckoutRepositoryFactory(
            module, CoreModule_GetIODispatcherFactory(core),
            RepositoriesModule_ProvideModernCheckoutServiceFactory(
                module, { backend.networkClient }, { backend.resources }, { authentication }, { backend.datastore }, { remoteConfig }, { botProtection }
            ),
            eddService, { performanceMonitor }, CoreModule_GetDeviceInformationManagerFactory(core, { app }, { backend.datastore }),
            { backend.datastore }, { backend.resources }, { featureFlags }
        ).get()
    }
    /**
     * Card data goes through the core's secure card encryptor; productReservations reads this same
     * instance.
     */
    val payments by lazy {
        module.providePaymentsRepository(
            authentication, module.providePaymentsService(authentication, backend.resources, backend.datastore, backend.networkClient, remoteConfig),
            core.getSecureCardEncryptor(backend.resources)
        )
    }
    /**
     * The order service is created inside the provider lambda, so a new one is made each time the
     * factory reads that provider.
     */
    val orders by lazy {
        RepositoriesModule_ProvideOrdersRepositoryFactory(
            module, { backend.resources }, { module.provideOrderService(authentication, backend.resources, backend.networkClient) }, { performanceMonitor }
        ).get()
    }
    /**
     * The account service is built here because the athlete management repository takes the
     * instance itself rather than a provider.
     */
    val productReservations by lazy {
        val accountService = RepositoriesModule_ProvidesAccountServiceFactory(module, { backend.networkClient }, { backend.resources }, { authentication }, { botProtection }).get()
        val athleteManagement = module.providesAthleteManagementRepository(
            module.providesAthleteManagementService(authentication, backend.resources, backend.networkClient), accountService, backend.resources,
            module.provideAthleteManagementLocalDataSource(database)
        )
        // The payments provider returns this graph's payments repository, so a card saved while
        // entering a draw is also seen through graph.payments.
        RepositoriesModule_GetProductReservationsRepositoryFactory(
            module, { module.getProductReservationsService(authentication, backend.resources, backend.networkClient, botProtection) }, { featureFlags },
            { core.getDeviceInformationManager(app, backend.datastore) }, { athleteManagement }, { payments }, { authentication },
            { core.getAccertifyManager(app, performanceMonitor) }
        ).get()
    }
    /**
     * The points service factory is created and read inside the lambda, so the repository factory
     * gets a built service whenever it pulls that provider.
     */
    val estimatedPoints by lazy {
        ModernEstimatedPointsRepositoryImpl_Factory(
            { ModernEstimatedPointsServiceImpl_Factory({ backend.networkClient }, { backend.resources }).get() }, { backend.datastore }, { authentication }, { featureFlags }
        ).get()
    }

    /** Signs [email] in at the back end's token endpoint and stores the credentials as the app does after login. */
    fun signIn(email: String = "cart.shopper@example.com") {
        // A password-grant body; the email is placed into the JSON as given, next to fixed test
        // values.
        val body = """{"grant_type":"password","username":"$email","password":"fairway-42","given_name":"Cara","family_name":"Tee"}"""
        // The token path is appended directly to the rule's server base URL.
        val request = Request.Builder().url(backend.server.baseUrl() + "oauth/token")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // A plain OkHttpClient runs the call synchronously on the calling thread; use() closes the
        // response once its body has been read and parsed into a JSON object.
        val reply = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // The six values go in Credentials order: id token, access token, token type, refresh
        // token, expiry, scope; expires_in counts seconds, so a reply of 3600 gives an expiry of
        // now plus 3,600,000 ms.
        auth0.saveCredentials(
            Credentials(
                reply["id_token"].asString, reply["access_token"].asString, reply["token_type"].asString, reply["refresh_token"].asString,
                Date(System.currentTimeMillis() + reply["expires_in"].asLong * 1000), reply["scope"].asString
            )
        )
    }

    /**
     * Call after every test: it cancels background work first, then signs out, then releases the
     * database.
     */
    fun close() {
        scope.cancel()
        // Runs only once the key store has been installed, and runCatching keeps any failure here
        // from stopping the database cleanup below.
        runCatching { if (SoftwareKeyStore.installed) auth0.clearCredentials() }
        // Closing the shared instance and then nulling it leaves the next graph to build its own.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }
}
