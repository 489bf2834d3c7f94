/*
 * Builds the catalogue repositories by hand, calling RepositoriesModule provider methods and
 * generated *_Factory classes with lambdas standing in for injected providers, all over the
 * network client, resources and datastore of BackendRule. Every repository is a lazy property, so
 * a test builds only what it touches. Shared pieces such as authentication, featureFlags, store
 * and database are each built once and handed to every repository that takes them. Tests drive
 * suspending calls through run(), which pumps Robolectric's main looper until the work finishes.
 * close() must follow each test: it resets the remote flags, cancels the scope and closes and
 * clears the database singleton.
 */
package com.landelin.repositories.catalogue

import android.os.Looper
import androidx.lifecycle.ViewModel
import com.landelin.analytics.di.AnalyticsModule
import com.landelin.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory
import com.landelin.analytics.di.AnalyticsModule_ProvideAppDataProviderFactory
import com.landelin.core.utils.ApplicationScopeProviderImp
import com.landelin.database.db.AppDatabase
import com.landelin.database.di.DatabaseModule
import com.landelin.database.di.DatabaseModule_ProvidesDatabaseFactory
import com.landelin.repositories.BackendRule
import com.landelin.repositories.di.RepositoriesModule
import com.landelin.repositories.di.RepositoriesModule_GetProductReservationsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCategoryRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideFavoriteServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideFavoritesRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideProductDetailRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideProductDetailServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideSearchProductRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideSearchProductServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideStoreRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAccountServiceFactory
import com.landelin.repositories.product.ProductsListRepositoryImpl_Factory
import com.landelin.repositories.product.services.ProductsListServiceImpl
import com.landelin.repositories.sneaker.SneakerReleaseRepositoryImpl_Factory
import com.landelin.repositories.sneaker.SneakerReleaseServiceImpl_Factory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.repositories.recommendations.repository.DataScienceRepositoryImp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The repositories of the catalogue family wired as the app's components wire them (RepositoriesModule
 * provides methods and the *_Factory classes) over the core services of [BackendRule].
 */
class CatalogueGraph(private val backend: BackendRule) {
    /**
     * A getter, so it always reads the rule's current app rather than caching one.
     */
    val app get() = backend.app
    val module = RepositoriesModule()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so a test can still run()
     * after a call has thrown. Dispatchers.IO keeps the work off the main thread that run() pumps.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val database: AppDatabase by lazy {
        // Clears the static instance before the provider runs; close() closes and clears it again
        // after each test, so a test does not start from the database of an earlier one.
        AppDatabase.instance = null
        DatabaseModule_ProvidesDatabaseFactory(DatabaseModule()) { app }.get()
    }
    val performanceMonitor by lazy { backend.core.getPerformanceMonitor(app, backend.resources) }
    val remoteConfig by lazy { backend.core.getRemoteConfigProvider(performanceMonitor) }
    /**
     * Reads remoteConfig, so values set with featureFlags(json) reach every repository that takes
     * this flag repository.
     */
    val featureFlags by lazy { module.getFeatureFlagRepository(backend.resources, remoteConfig) }
    val botProtection by lazy { backend.core.provideBotProtectionManager(app, backend.resources) }
    val deviceInfo by lazy { backend.core.getDeviceInformationManager(app, backend.datastore) }
    val analytics by lazy {
        // Each lambda defers to a lazy property, so the database and datastore are only touched
        // when the factory calls its providers.
        val appData = AnalyticsModule_ProvideAppDataProviderFactory(AnalyticsModule(), { database }, { ApplicationScopeProviderImp(scope) }, { backend.datastore })
        AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule(), { app }, appData).get()
    }
    val auth0 by lazy { backend.core.getAuth0Manager(app, backend.resources, backend.datastore, botProtection) }
    /**
     * Built once and passed to accountService, athleteManagement, payments, productReservations
     * and favorites, so all of them share this one instance.
     */
    val authentication by lazy {
        module.providesAuthenticationRepository(
            app, database, backend.resources, scope, backend.datastore, auth0, module.provideCheckoutSessionRepository(),
            performanceMonitor, analytics, Dispatchers.IO, module.providesAuthenticationService(backend.resources, backend.networkClient), featureFlags
        )
    }
    val accountService by lazy {
        // The factory receives lambdas rather than values, and get() invokes them, which builds
        // authentication and botProtection at that moment if they do not exist yet.
        RepositoriesModule_ProvidesAccountServiceFactory(module, { backend.networkClient }, { backend.resources }, { authentication }, { botProtection }).get()
    }
    val athleteManagement by lazy {
        module.providesAthleteManagementRepository(
            module.providesAthleteManagementService(authentication, backend.resources, backend.networkClient), accountService, backend.resources,
            module.provideAthleteManagementLocalDataSource(database)
        )
    }
    val payments by lazy {
        module.providePaymentsRepository(
            authentication, module.providePaymentsService(authentication, backend.resources, backend.datastore, backend.networkClient, remoteConfig),
            backend.core.getSecureCardEncryptor(backend.resources)
        )
    }
    val productReservations by lazy {
        // Building this pulls in featureFlags, deviceInfo, athleteManagement, payments and
        // authentication, so the first read of productReservations, or of productDetail or
        // sneakerReleases, which depend on it, builds all of them.
        RepositoriesModule_GetProductReservationsRepositoryFactory(
            module, { module.getProductReservationsService(authentication, backend.resources, backend.networkClient, botProtection) }, { featureFlags },
            { deviceInfo }, { athleteManagement }, { payments }, { authentication }, { backend.core.getAccertifyManager(app, performanceMonitor) }
        ).get()
    }
    /**
     * One service instance is shared by the store repository and by productAvailability.
     */
    val productAvailabilityService by lazy { module.provideProductAvailabilityService(backend.resources, backend.networkClient) }
    val store by lazy {
        RepositoriesModule_ProvideStoreRepositoryFactory(
            module, { Dispatchers.IO }, { module.provideStoreService(backend.resources, backend.networkClient) }, { backend.resources },
            { module.providesStoreLocalDataSource(database, backend.datastore) }, { analytics }, { featureFlags }, { performanceMonitor },
            { backend.core.getInStoreTracker(app, backend.resources) }, { productAvailabilityService },
            { module.providesStoreMapCacheManager(Dispatchers.IO, module.providesStoreMapFileManager(app), app) }
        ).get()
    }
    val favorites by lazy {
        RepositoriesModule_ProvideFavoritesRepositoryFactory(
            module, { database },
            RepositoriesModule_ProvideFavoriteServiceFactory(module, { backend.resources }, { backend.networkClient }, { botProtection }, { authentication }),
            { authentication }, { module.provideFavoritesLocalDataSource(database) }, { performanceMonitor }
        ).get()
    }
    val content by lazy {
        module.providesContentRepository(
            module.providesHomrService(backend.resources, backend.networkClient), module.providesAEMService(backend.resources, backend.networkClient),
            featureFlags, backend.resources, backend.datastore
        )
    }
    val sponsored by lazy {
        // Depends on favorites and store, so the first read of productsList, which uses sponsored,
        // builds both.
        module.getSponsoredProductsRepository(backend.datastore, module.getSponsoredProductsService(backend.resources, backend.networkClient), favorites, store)
    }
    val productsList by lazy {
        ProductsListRepositoryImpl_Factory(
            { ProductsListServiceImpl(backend.networkClient, backend.resources) }, { backend.resources }, { featureFlags }, { sponsored }, { content }
        ).get()
    }
    val search by lazy {
        RepositoriesModule_ProvideSearchProductRepositoryFactory(
            module, RepositoriesModule_ProvideSearchProductServiceFactory(module, { backend.resources }, { backend.networkClient }),
            { module.provideSearchLocalDataSource(database) }
        ).get()
    }
    val productDetail by lazy {
        RepositoriesModule_ProvideProductDetailRepositoryFactory(
            module, RepositoriesModule_ProvideProductDetailServiceFactory(module, { backend.resources }, { backend.networkClient }),
            { store }, { productReservations }, { featureFlags }, { backend.resources }, { performanceMonitor },
            { backend.core.getProductRatingManager(app, performanceMonitor) }
        ).get()
    }
    val productAvailability by lazy {
        // The zip code repository is created in place over the datastore rather than held in a
        // property of its own.
        module.provideProductAvailabilityRepository(productAvailabilityService, featureFlags, module.provideDeliveryZipcodeRepository(backend.datastore))
    }
    val category by lazy {
        RepositoriesModule_ProvideCategoryRepositoryFactory(module, { Dispatchers.IO }, { module.provideCategoryService(backend.networkClient, backend.resources) }).get()
    }
    val recommendations by lazy {
        module.providesProductRecommendationRepository(
            module.providesProductRecommendationService(backend.resources, backend.networkClient), deviceInfo, backend.datastore, backend.resources,
            featureFlags, store
        )
    }
    val sneakerReleases by lazy {
        SneakerReleaseRepositoryImpl_Factory(
            SneakerReleaseServiceImpl_Factory({ backend.resources }, { backend.networkClient }), { deviceInfo }, { productReservations }, { featureFlags }
        ).get()
    }

    /** The app's data-science repository over the recommendation service (no DI provides it). */
    val dataScience by lazy {
        DataScienceRepositoryImp(module.providesProductRecommendationService(backend.resources, backend.networkClient), featureFlags, backend.datastore, backend.resources)
    }

    /** Activates the remote feature flags ("app_feature_flags_v3") given as JSON; close() puts back none. */
    fun featureFlags(json: String) {
        // fetch() alone does not change the values that flag reads return; activate() makes the
        // fetched map the active one.
        FirebaseRemoteConfig.getInstance().fetch(mapOf("app_feature_flags_v3" to json))
        FirebaseRemoteConfig.getInstance().activate()
    }

    /** A view model whose scope the search repository runs in, as SearchProductViewModel passes itself. */
    val viewModel = object : ViewModel() {}

    /**
     * Runs [block] off the main thread while the main looper is pumped, so work the repositories
     * post to Dispatchers.Main (viewModelScope) runs under Robolectric's paused looper.
     */
    fun <T> run(block: suspend () -> T): T {
        // The block starts on the IO scope, so the calling thread stays free to pump the main
        // looper.
        val job = scope.async { block() }
        while (!job.isCompleted) {
            // idle() runs whatever has been posted to the main looper. Without it, work the block
            // waits on from Dispatchers.Main would never run and this loop would not end.
            shadowOf(Looper.getMainLooper()).idle()
            // A short pause between polls keeps the loop from spinning flat out.
            Thread.sleep(2)
        }
        // The job has finished by now; await returns its result or rethrows its exception, which
        // callers can catch with runCatching.
        return runBlocking { job.await() }
    }

    fun close() {
        // Flags are reset first, then running work is cancelled, then the database is closed and
        // cleared so the next test's lazy database starts over.
        featureFlags("")
        scope.cancel()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }
}
