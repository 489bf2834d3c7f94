/*
 * Turns each CoreModule method into a Dagger Factory that the component can hold. A factory keeps
 * the module and one javax.inject.Provider per method parameter. Its get() reads those providers
 * in the method's parameter order and passes the values positionally, so any dependency the
 * providers build is made before the method runs. Nothing is cached here: every get() runs the
 * module method again, so a single instance of a @Singleton binding depends on whatever wraps the
 * factory. Where the providers are themselves these factories they chain: NetworkClient, then SEO
 * token service, then router repository, then router.
 */
package com.landelin.core.di
import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.auth.Auth0Manager
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkIntegrator
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.events.EventTrackingIntegrator
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NetworkMonitor
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.router.repository.NavigationRouterRepository
import com.landelin.core.router.service.CategorySeoTokenService
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.core.tracker.InStoreTracker
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
// Dagger factories of CoreModule (written out, as the build runs no annotation processing): each
// get() calls its module method with what its providers give, and refuses a null result.

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetDatastoreManagerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
) : Factory<DatastoreManager> {
    /**
     * Builds a new DatastoreManagerImpl from the Application on each call.
     */
    override fun get(): DatastoreManager = Preconditions.checkNotNullFromProvides(module.getDatastoreManager(applicationProvider.get()))
}

/**
 * Factory for the ResourceProvider binding; its only input is the Application provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetResourceProviderFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
) : Factory<ResourceProvider> {
    /**
     * Each call makes a fresh ResourceProviderImp, so sharing one instance relies on the caller
     * keeping it.
     */
    override fun get(): ResourceProvider = Preconditions.checkNotNullFromProvides(module.getResourceProvider(applicationProvider.get()))
}

/**
 * Factory for the performance monitor, which also pulls the ResourceProvider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetPerformanceMonitorFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val resourceProviderProvider: Provider<ResourceProvider>,
) : Factory<ApplicationPerformanceMonitor> {
    /**
     * Reads the Application before the ResourceProvider, matching the order getPerformanceMonitor
     * declares them.
     */
    override fun get(): ApplicationPerformanceMonitor = Preconditions.checkNotNullFromProvides(module.getPerformanceMonitor(applicationProvider.get(), resourceProviderProvider.get()))
}

/**
 * Factory for the remote config manager, fed by the monitor provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetRemoteConfigProviderFactory(
    private val module: CoreModule,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
) : Factory<RemoteConfigManager> {
    /**
     * Reads one monitor per call, which the module wraps as
     * RemoteConfigManagerImp(RemoteConfigProviderImp(monitor)).
     */
    override fun get(): RemoteConfigManager = Preconditions.checkNotNullFromProvides(module.getRemoteConfigProvider(performanceMonitorProvider.get()))
}

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetIODispatcherFactory(
    private val module: CoreModule,
) : Factory<CoroutineDispatcher> {
    /**
     * The module always returns Dispatchers.IO, so the null check never fails here.
     */
    override fun get(): CoroutineDispatcher = Preconditions.checkNotNullFromProvides(module.getIODispatcher())
}

/**
 * Factory for the NetworkMonitor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetNetworkMonitorFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
) : Factory<NetworkMonitor> {
    /**
     * A new NetworkMonitor per call, built from the Application.
     */
    override fun get(): NetworkMonitor = Preconditions.checkNotNullFromProvides(module.getNetworkMonitor(applicationProvider.get()))
}

/**
 * Factory for the NetworkClient; its providers follow the module method's parameter order, not
 * NetworkClient's constructor order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetNetworkClientFactory(
    private val module: CoreModule,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val networkMonitorProvider: Provider<NetworkMonitor>,
    private val applicationProvider: Provider<Application>,
) : Factory<NetworkClient> {
    /**
     * Reads the datastore, monitor and Application providers in turn; the module then passes them
     * on as NetworkClient(application, datastore, monitor).
     */
    override fun get(): NetworkClient = Preconditions.checkNotNullFromProvides(module.getNetworkClient(datastoreManagerProvider.get(), networkMonitorProvider.get(), applicationProvider.get()))
}

/**
 * Factory for the category SEO token service, which needs the ResourceProvider and the
 * NetworkClient.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_ProvideCategorySeoTokenServiceFactory(
    private val module: CoreModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<CategorySeoTokenService> {
    /**
     * Reads the ResourceProvider before the NetworkClient; if the second provider is the
     * NetworkClient factory, that read builds the datastore and monitor as well.
     */
    override fun get(): CategorySeoTokenService = Preconditions.checkNotNullFromProvides(module.provideCategorySeoTokenService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Factory for the router repository, fed by the token service provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_ProvideNavigationRouterRepositoryFactory(
    private val module: CoreModule,
    private val serviceProvider: Provider<CategorySeoTokenService>,
) : Factory<NavigationRouterRepository> {
    /**
     * Wraps whatever service the provider returns in a new NavigationRouterRepository.
     */
    override fun get(): NavigationRouterRepository = Preconditions.checkNotNullFromProvides(module.provideNavigationRouterRepository(serviceProvider.get()))
}

/**
 * Factory with the most inputs: dispatcher, repository, ResourceProvider and monitor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_ProvideNavigationRouterFactory(
    private val module: CoreModule,
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
    private val repositoryProvider: Provider<NavigationRouterRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
) : Factory<NavigationRouterProvider> {
    override fun get(): NavigationRouterProvider = Preconditions.checkNotNullFromProvides(module.provideNavigationRouter(ioDispatcherProvider.get(), repositoryProvider.get(), resourceProvider.get(), performanceMonitorProvider.get()))
}

/**
 * Factory for DeepLinkNavigation, built from the ResourceProvider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetDeepLinkNavigationFactory(
    private val module: CoreModule,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<DeepLinkNavigation> {
    /**
     * A new DeepLinkNavigation per call.
     */
    override fun get(): DeepLinkNavigation = Preconditions.checkNotNullFromProvides(module.getDeepLinkNavigation(resourceProvider.get()))
}

/**
 * Factory for the bot protection manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_ProvideBotProtectionManagerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<BotProtectionManager> {
    /**
     * Each call makes a new BotProtectionManagerImp with its own session id and counter, so
     * callers must share one result to keep a single session.
     */
    override fun get(): BotProtectionManager = Preconditions.checkNotNullFromProvides(module.provideBotProtectionManager(applicationProvider.get(), resourceProvider.get()))
}

/**
 * Factory for the Auth0 manager, which takes four providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetAuth0ManagerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<Auth0Manager> {
    /**
     * The bot protection provider is read last; if it hands out a fresh manager, Auth0 gets its
     * own session rather than the app-wide one.
     */
    override fun get(): Auth0Manager = Preconditions.checkNotNullFromProvides(module.getAuth0Manager(applicationProvider.get(), resourceProvider.get(), datastoreManagerProvider.get(), botProtectionManagerProvider.get()))
}

/**
 * Factory for the Accertify manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetAccertifyManagerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
) : Factory<AccertifyManager> {
    /**
     * Reads the Application, then the monitor.
     */
    override fun get(): AccertifyManager = Preconditions.checkNotNullFromProvides(module.getAccertifyManager(applicationProvider.get(), performanceMonitorProvider.get()))
}

/**
 * Factory for the QR code creator; it takes no providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetQRCodeCreatorFactory(
    private val module: CoreModule,
) : Factory<QRCodeCreator> {
    /**
     * A new QRCodeCreatorImp per call.
     */
    override fun get(): QRCodeCreator = Preconditions.checkNotNullFromProvides(module.getQRCodeCreator())
}

/**
 * Factory for the product ratings manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetProductRatingManagerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
) : Factory<ProductRatingsManager> {
    /**
     * Same inputs as the Accertify factory: the Application, then the monitor.
     */
    override fun get(): ProductRatingsManager = Preconditions.checkNotNullFromProvides(module.getProductRatingManager(applicationProvider.get(), performanceMonitorProvider.get()))
}

/**
 * Factory for the support and feedback manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetSupportAndFeedbackManagerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
) : Factory<SupportAndFeedbackManager> {
    /**
     * Built from the Application alone.
     */
    override fun get(): SupportAndFeedbackManager = Preconditions.checkNotNullFromProvides(module.getSupportAndFeedbackManager(applicationProvider.get()))
}

/**
 * Factory for the SecurePaymentManager binding, which the module method getSecureCardEncryptor
 * supplies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetSecureCardEncryptorFactory(
    private val module: CoreModule,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<SecurePaymentManager> {
    /**
     * Reads the ResourceProvider once per call.
     */
    override fun get(): SecurePaymentManager = Preconditions.checkNotNullFromProvides(module.getSecureCardEncryptor(resourceProvider.get()))
}

/**
 * Factory for the device information manager, an unscoped binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetDeviceInformationManagerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
) : Factory<DeviceInformationManager> {
    /**
     * Each call makes a new DeviceInformationManagerImp, and the module leaves it unscoped, so one
     * is built for each injection.
     */
    override fun get(): DeviceInformationManager = Preconditions.checkNotNullFromProvides(module.getDeviceInformationManager(applicationProvider.get(), datastoreManagerProvider.get()))
}

/**
 * Factory for the deep link manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetDeeplinkManagerFactory(
    private val module: CoreModule,
    private val integratorProvider: Provider<DeeplinkIntegrator>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<DeeplinkManager> {
    /**
     * Reads the integrator before the ResourceProvider, the order DeeplinkManagerImp takes them
     * in.
     */
    override fun get(): DeeplinkManager = Preconditions.checkNotNullFromProvides(module.getDeeplinkManager(integratorProvider.get(), resourceProvider.get()))
}

/**
 * Factory for the in-store tracker.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetInStoreTrackerFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<InStoreTracker> {
    /**
     * Reads the Application first, then the ResourceProvider.
     */
    override fun get(): InStoreTracker = Preconditions.checkNotNullFromProvides(module.getInStoreTracker(applicationProvider.get(), resourceProvider.get()))
}

/**
 * Factory for the 3-DS provider, which the module method providesThreeDsHelper supplies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_ProvidesThreeDsHelperFactory(
    private val module: CoreModule,
    private val applicationProvider: Provider<Application>,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<ThreeDSPaymentProvider> {
    /**
     * Reads the Application, the monitor and the ResourceProvider, in that order.
     */
    override fun get(): ThreeDSPaymentProvider = Preconditions.checkNotNullFromProvides(module.providesThreeDsHelper(applicationProvider.get(), performanceMonitorProvider.get(), resourceProvider.get()))
}

/**
 * Factory for the event tracking manager; its two providers have the same type, so only their
 * position tells them apart.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetEventTrackingManagerFactory(
    private val module: CoreModule,
    private val branchIntegrationProvider: Provider<EventTrackingIntegrator>,
    private val firebaseIntegrationProvider: Provider<EventTrackingIntegrator>,
) : Factory<EventTrackingManager> {
    /**
     * The first provider's integrator becomes the Branch one and the second provider's becomes the
     * Firebase one.
     */
    override fun get(): EventTrackingManager = Preconditions.checkNotNullFromProvides(module.getEventTrackingManager(branchIntegrationProvider.get(), firebaseIntegrationProvider.get()))
}

/**
 * Factory for the Firebase event integrator.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetFirebaseIntegrationFactory(
    private val module: CoreModule,
    private val firebaseAnalyticsProvider: Provider<FirebaseAnalytics>,
) : Factory<EventTrackingIntegrator> {
    /**
     * Wraps the analytics instance from its provider in a new FirebaseIntegrationImpl.
     */
    override fun get(): EventTrackingIntegrator = Preconditions.checkNotNullFromProvides(module.getFirebaseIntegration(firebaseAnalyticsProvider.get()))
}

/**
 * Factory for FirebaseAnalytics; it takes no providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_GetFirebaseAnalyticsFactory(
    private val module: CoreModule,
) : Factory<FirebaseAnalytics> {
    /**
     * Returns what the Firebase analytics accessor gives, and the null check throws if that is
     * ever null.
     */
    override fun get(): FirebaseAnalytics = Preconditions.checkNotNullFromProvides(module.getFirebaseAnalytics())
}
