/*
 * Builds the app's core services from the Application and from each other, for Dagger to inject.
 * Most bindings carry @Singleton, so the component holds one of each. Five bindings carry no scope
 * and are made again on each request: the I/O dispatcher, the device information manager, the
 * Branch and Firebase event integrators and FirebaseAnalytics. Several services chain. The
 * ResourceProvider feeds the performance monitor, which feeds remote config, ratings, Accertify,
 * 3-DS and the navigation router. The NetworkClient feeds the SEO token service, then the router
 * repository, then the router.
 */
package com.landelin.core.di

import android.app.Application
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.adyen.ThreeDSPaymentProviderImp
import com.landelin.core.auth.Auth0Manager
import com.landelin.core.auth.Auth0ManagerImp
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.bots.BotProtectionManagerImp
import com.landelin.core.deeplink.BranchIntegration
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkIntegrator
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.deeplink.DeeplinkManagerImp
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.device.DeviceInformationManagerImp
import com.landelin.core.events.EventTrackingIntegrator
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.EventTrackingManagerImpl
import com.landelin.core.events.FirebaseIntegrationImpl
import com.landelin.core.io.file.StoreMapFileManager
import com.landelin.core.io.file.StoreMapFileManagerImp
import com.landelin.core.location.LocationTranslator
import com.landelin.core.location.LocationTranslatorImp
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NetworkMonitor
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.InstanaPerformanceMonitorImp
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.preference.DatastoreManagerImpl
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.providers.ResourceProviderImp
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.core.qrcode.QRCodeCreatorImp
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.remote_config.RemoteConfigManagerImp
import com.landelin.core.remote_config.RemoteConfigProviderImp
import com.landelin.core.router.repository.NavigationRouterRepository
import com.landelin.core.router.service.CategorySeoTokenService
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.core.tracker.InStoreTracker
import com.landelin.core.tracker.InStoreTrackerImp
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the core services of the app. The generated CoreModule_*Factory classes call these
 * methods; the application component keeps one instance of each scoped service.
 */
@Module
class CoreModule {

    /**
     * Backs the NetworkClient and the device information manager, so both work on this one
     * datastore instance.
     */
    @Provides
    @Singleton
    fun getDatastoreManager(application: Application): DatastoreManager = DatastoreManagerImpl(application)

    /**
     * This one ResourceProvider is handed to the monitor, router, deep link, bot protection,
     * Auth0, payment, 3-DS and tracker providers below.
     */
    @Provides
    @Singleton
    fun getResourceProvider(application: Application): ResourceProvider = ResourceProviderImp(application)

    /**
     * Needs the ResourceProvider as well as the Application; the monitor it returns is the one
     * that remote config, ratings, Accertify, 3-DS and the router all receive.
     */
    @Provides
    @Singleton
    fun getPerformanceMonitor(
        application: Application,
        resourceProvider: ResourceProvider,
    ): ApplicationPerformanceMonitor = InstanaPerformanceMonitorImp(application, resourceProvider)

    /**
     * Wraps a RemoteConfigProviderImp built here around the monitor; that inner provider has no
     * binding of its own, so other code reaches it only through the returned manager.
     */
    @Provides
    @Singleton
    fun getRemoteConfigProvider(performanceMonitor: ApplicationPerformanceMonitor): RemoteConfigManager =
        RemoteConfigManagerImp(RemoteConfigProviderImp(performanceMonitor))

    @Provides
    @IoDispatcher
    fun getIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * The app's one NetworkMonitor, handed on to the NetworkClient below.
     */
    @Provides
    @Singleton
    fun getNetworkMonitor(application: Application): NetworkMonitor = NetworkMonitor(application)

    /**
     * Takes its arguments in a different order from NetworkClient's constructor, which expects the
     * Application first; a change to either side must keep this mapping.
     */
    @Provides
    @Singleton
    fun getNetworkClient(
        datastoreManager: DatastoreManager,
        networkMonitor: NetworkMonitor,
        application: Application,
    ): NetworkClient = NetworkClient(application, datastoreManager, networkMonitor)

    /**
     * Needs the NetworkClient, so the SEO token service comes at the end of the datastore, monitor
     * and client chain.
     */
    @Provides
    @Singleton
    fun provideCategorySeoTokenService(
        resourceProvider: ResourceProvider,
        networkClient: NetworkClient,
    ): CategorySeoTokenService = CategorySeoTokenService(resourceProvider, networkClient)

    /**
     * Wraps the token service, so the router gets category SEO tokens only through this
     * repository.
     */
    @Provides
    @Singleton
    fun provideNavigationRouterRepository(service: CategorySeoTokenService): NavigationRouterRepository =
        NavigationRouterRepository(service)

    @Provides
    @Singleton
    fun provideNavigationRouter(
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        repository: NavigationRouterRepository,
        resourceProvider: ResourceProvider,
        performanceMonitor: ApplicationPerformanceMonitor,
    ): NavigationRouterProvider = NavigationRouterProvider(ioDispatcher, repository, resourceProvider, performanceMonitor)

    /**
     * Depends only on the ResourceProvider.
     */
    @Provides
    @Singleton
    fun getDeepLinkNavigation(resourceProvider: ResourceProvider): DeepLinkNavigation =
        DeepLinkNavigation(resourceProvider)

    /**
     * Kept as a singleton because BotProtectionManagerImp holds its session id, start time and
     * request counter per instance; a second instance would start a new session id and begin seq
     * again at 1.
     */
    @Provides
    @Singleton
    fun provideBotProtectionManager(
        application: Application,
        resourceProvider: ResourceProvider,
    ): BotProtectionManager = BotProtectionManagerImp(application, resourceProvider)

    /**
     * Receives the bot protection singleton, so the headers Auth0 asks for share one session and
     * counter with every other caller.
     */
    @Provides
    @Singleton
    fun getAuth0Manager(
        application: Application,
        resourceProvider: ResourceProvider,
        datastoreManager: DatastoreManager,
        botProtectionManager: BotProtectionManager,
    ): Auth0Manager = Auth0ManagerImp(application, resourceProvider, datastoreManager, botProtectionManager)

    /**
     * Built from the Application and the shared monitor only.
     */
    @Provides
    @Singleton
    fun getAccertifyManager(
        application: Application,
        performanceMonitor: ApplicationPerformanceMonitor,
    ): AccertifyManager = AccertifyManager(application, performanceMonitor)

    /**
     * Needs nothing from the graph.
     */
    @Provides
    @Singleton
    fun getQRCodeCreator(): QRCodeCreator = QRCodeCreatorImp()

    /**
     * Same inputs as the Accertify manager: the Application and the shared monitor.
     */
    @Provides
    @Singleton
    fun getProductRatingManager(
        application: Application,
        performanceMonitor: ApplicationPerformanceMonitor,
    ): ProductRatingsManager = ProductRatingsManager(application, performanceMonitor)

    /**
     * Built from the Application alone.
     */
    @Provides
    @Singleton
    fun getSupportAndFeedbackManager(application: Application): SupportAndFeedbackManager =
        SupportAndFeedbackManager(application)

    /**
     * Returns a SecurePaymentManager, which needs only the ResourceProvider.
     */
    @Provides
    @Singleton
    fun getSecureCardEncryptor(resourceProvider: ResourceProvider): SecurePaymentManager =
        SecurePaymentManager(resourceProvider)

    /**
     * No scope, so each injection gets its own DeviceInformationManagerImp; all of them share the
     * singleton DatastoreManager.
     */
    @Provides
    fun getDeviceInformationManager(
        application: Application,
        datastoreManager: DatastoreManager,
    ): DeviceInformationManager = DeviceInformationManagerImp(application, datastoreManager)

    /**
     * A BranchIntegration built here for deep links; getBranchIntegration below builds a separate
     * one for event tracking, so the two are never the same object.
     */
    @Provides
    @Singleton
    fun getDeeplinkIntegrator(application: Application): DeeplinkIntegrator = BranchIntegration(application)

    /**
     * Unscoped, so each injection of this integrator makes a new BranchIntegration.
     */
    @Provides
    fun getBranchIntegration(application: Application): EventTrackingIntegrator = BranchIntegration(application)

    /**
     * Takes the DeeplinkIntegrator bound above, so deep links go through that singleton
     * BranchIntegration.
     */
    @Provides
    @Singleton
    fun getDeeplinkManager(
        integrator: DeeplinkIntegrator,
        resourceProvider: ResourceProvider,
    ): DeeplinkManager = DeeplinkManagerImp(integrator, resourceProvider)

    /**
     * Needs the Application and the ResourceProvider; one tracker lives for the whole app.
     */
    @Provides
    @Singleton
    fun getInStoreTracker(application: Application, resourceProvider: ResourceProvider): InStoreTracker =
        InStoreTrackerImp(application, resourceProvider)

    /**
     * Builds the 3-DS provider from the Application, the monitor and the ResourceProvider, in the
     * order ThreeDSPaymentProviderImp takes them.
     */
    @Provides
    @Singleton
    fun providesThreeDsHelper(
        application: Application,
        performanceMonitor: ApplicationPerformanceMonitor,
        resourceProvider: ResourceProvider,
    ): ThreeDSPaymentProvider = ThreeDSPaymentProviderImp(application, performanceMonitor, resourceProvider)

    /**
     * The first integrator fills the Branch slot and the second the Firebase slot of
     * EventTrackingManagerImpl; swapping the arguments swaps their roles.
     */
    @Provides
    @Singleton
    fun getEventTrackingManager(
        branchIntegration: EventTrackingIntegrator,
        firebaseIntegration: EventTrackingIntegrator,
    ): EventTrackingManager = EventTrackingManagerImpl(branchIntegration, firebaseIntegration)

    /**
     * Unscoped; each call wraps the FirebaseAnalytics it is given in a new
     * FirebaseIntegrationImpl.
     */
    @Provides
    fun getFirebaseIntegration(firebaseAnalytics: FirebaseAnalytics): EventTrackingIntegrator =
        FirebaseIntegrationImpl(firebaseAnalytics)

    /**
     * Reads the Firebase KTX analytics accessor on each request, since the binding has no scope.
     */
    @Provides
    fun getFirebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    /**
     * Needs only the Application.
     */
    @Provides
    @Singleton
    fun getLocationTranslator(application: Application): LocationTranslator = LocationTranslatorImp(application)

    /**
     * Internal, so it can be called directly only from within its own Kotlin module.
     */
    @Provides
    @Singleton
    internal fun providesStoreMapFileManager(application: Application): StoreMapFileManager =
        StoreMapFileManagerImp(application)
}
