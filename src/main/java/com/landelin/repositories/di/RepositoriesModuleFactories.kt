/*
 * Builds the data layer's services, repositories and local data sources on request. Each class is
 * a Dagger Factory for one type and holds the RepositoriesModule instance plus one javax.inject
 * Provider per input. Its get() calls get() on every provider, in the order of the module method's
 * parameters, then passes the results to the matching module method and sends the return value
 * through Preconditions.checkNotNullFromProvides, which throws NullPointerException on null. The
 * factories share only the module reference and cache nothing, so every get() runs the module
 * method again. Services built here feed repositories, and AuthenticationRepository in turn feeds
 * many services.
 */
package com.landelin.repositories.di

import android.app.Application
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.auth.Auth0Manager
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.io.file.StoreMapFileManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.database.db.AppDatabase
import com.landelin.notifications.PushNotificationManager
import com.landelin.repositories.account.repository.AccountLocalDataSource
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.CreditAccountRepository
import com.landelin.repositories.account.service.AccountService
import com.landelin.repositories.account.service.AuthenticationService
import com.landelin.repositories.account.service.CreditAccountService
import com.landelin.repositories.account.service.OrdersService
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementLocalDataSource
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.atheletemanagment.service.AthleteManagementService
import com.landelin.repositories.brands.repository.BrandServices
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.cart.service.CartServices
import com.landelin.repositories.checkout.service.CheckoutService
import com.landelin.repositories.clp.service.CategoryService
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.service.AEMService
import com.landelin.repositories.content.service.HomrService
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository
import com.landelin.repositories.delivery.service.DeliveryMethodService
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.externalcomms.service.ExternalCommsService
import com.landelin.repositories.favorites.FavoritesLocalDataSource
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.image.repository.ImageSliderRepository
import com.landelin.repositories.image.service.ImageSliderService
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.inventory.service.ProductAvailabilityService
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.loyalty.service.LoyaltyService
import com.landelin.repositories.move.MoveDetailsRepository
import com.landelin.repositories.move.MoveRepository
import com.landelin.repositories.move.MoveServices
import com.landelin.repositories.move.TrackerServices
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.paypal.PaypalRepository
import com.landelin.repositories.payment.paypal.PaypalService
import com.landelin.repositories.payment.provider.PayPalProvider
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.payment.service.PaymentsService
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsService
import com.landelin.repositories.productreservation.ProductReservationService
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.recommendations.service.ProductRecommendationService
import com.landelin.repositories.registration.DeviceRegistrationRepository
import com.landelin.repositories.registration.DeviceRegistrationService
import com.landelin.repositories.search.database.SearchLocalDataSource
import com.landelin.repositories.store.StoreLocalDataSource
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.store.StoreService
import com.landelin.repositories.store.cache.StoreMapCacheManager
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.subscriptioninfo.service.SubscriptionInfoService
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideCheckoutSessionRepositoryFactory(
    private val module: RepositoriesModule,
) : Factory<CheckoutSessionRepository> {
    /**
     * If provideCheckoutSessionRepository hands back null, checkNotNullFromProvides throws
     * NullPointerException here, and no null reaches the caller.
     */
    override fun get(): CheckoutSessionRepository = Preconditions.checkNotNullFromProvides(module.provideCheckoutSessionRepository())
}

/**
 * Builds AuthenticationService from a ResourceProvider and a NetworkClient. Many service factories
 * below use this same pair, in this order: resource first, then network. The two types differ, so
 * swapping the arguments would fail to compile rather than wire the wrong object.
 * ExternalCommsService and CategoryService take the pair in the opposite order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAuthenticationServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<AuthenticationService> {
    override fun get(): AuthenticationService = Preconditions.checkNotNullFromProvides(module.providesAuthenticationService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Builds FeatureFlagRepository from a ResourceProvider and a RemoteConfigManager. Four other
 * factories in this file take its provider: AuthenticationRepository, ContentRepository,
 * ProductRecommendationRepository and ProductAvailabilityRepository. Each of their get() calls
 * therefore resolves a FeatureFlagRepository through that provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetFeatureFlagRepositoryFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val remoteConfigProvider: Provider<RemoteConfigManager>,
) : Factory<FeatureFlagRepository> {
    /**
     * The resource provider is resolved before the remote-config provider. If the resource
     * provider throws, getFeatureFlagRepository is never reached.
     */
    override fun get(): FeatureFlagRepository = Preconditions.checkNotNullFromProvides(module.getFeatureFlagRepository(resourceProvider.get(), remoteConfigProvider.get()))
}

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAuthenticationRepositoryFactory(
    private val module: RepositoriesModule,
    private val applicationProvider: Provider<Application>,
    private val databaseProvider: Provider<AppDatabase>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val applicationCoroutineScopeProvider: Provider<CoroutineScope>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val auth0ManagerAndroidProvider: Provider<Auth0Manager>,
    private val checkoutSessionRepositoryProvider: Provider<CheckoutSessionRepository>,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
    private val analyticsManagerProvider: Provider<AnalyticsManager>,
    private val iODispatcherProvider: Provider<CoroutineDispatcher>,
    private val authenticationServiceProvider: Provider<AuthenticationService>,
    private val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
) : Factory<AuthenticationRepository> {
    /**
     * Kotlin evaluates arguments left to right, so applicationProvider is resolved first and
     * featureFlagRepositoryProvider last. If any provider throws, providesAuthenticationRepository
     * is not called. Within this file its built inputs are CheckoutSessionRepository (no inputs),
     * AuthenticationService (resource, network) and FeatureFlagRepository (resource, remote
     * config). None of these takes AuthenticationRepository, so nothing here loops back into this
     * factory.
     */
    override fun get(): AuthenticationRepository = Preconditions.checkNotNullFromProvides(module.providesAuthenticationRepository(applicationProvider.get(), databaseProvider.get(), resourceProvider.get(), applicationCoroutineScopeProvider.get(), datastoreManagerProvider.get(), auth0ManagerAndroidProvider.get(), checkoutSessionRepositoryProvider.get(), performanceMonitorProvider.get(), analyticsManagerProvider.get(), iODispatcherProvider.get(), authenticationServiceProvider.get(), featureFlagRepositoryProvider.get()))
}

/**
 * Builds DeviceRegistrationService from the usual resource-and-network pair. The only factory in
 * this file that consumes it is DeviceRegistrationRepository, just below.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesDeviceRegistrationServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<DeviceRegistrationService> {
    override fun get(): DeviceRegistrationService = Preconditions.checkNotNullFromProvides(module.providesDeviceRegistrationService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Combines stored preferences, device details, AuthenticationRepository, DeviceRegistrationService
 * and PushNotificationManager into a DeviceRegistrationRepository. Because the factory does not
 * cache, each get() resolves authenticationRepositoryProvider again. If that provider is unscoped,
 * the whole twelve-input AuthenticationRepository chain runs again as well.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesDeviceRegistrationRepositoryFactory(
    private val module: RepositoriesModule,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val deviceInformationManagerProvider: Provider<DeviceInformationManager>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val deviceRegistrationServiceProvider: Provider<DeviceRegistrationService>,
    private val pushNotificationManagerProvider: Provider<PushNotificationManager>,
) : Factory<DeviceRegistrationRepository> {
    override fun get(): DeviceRegistrationRepository = Preconditions.checkNotNullFromProvides(module.providesDeviceRegistrationRepository(datastoreManagerProvider.get(), deviceInformationManagerProvider.get(), authenticationRepositoryProvider.get(), deviceRegistrationServiceProvider.get(), pushNotificationManagerProvider.get()))
}

/**
 * Builds MoveServices. Unlike TrackerServices just below, it takes AuthenticationRepository, and
 * that argument comes before the resource-and-network pair.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesMoveServiceFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<MoveServices> {
    override fun get(): MoveServices = Preconditions.checkNotNullFromProvides(module.providesMoveService(authenticationRepositoryProvider.get(), resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Builds TrackerServices from the resource-and-network pair alone. It is one of the two service
 * inputs of MoveRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesTrackerServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<TrackerServices> {
    override fun get(): TrackerServices = Preconditions.checkNotNullFromProvides(module.providesTrackerService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Supplies MoveRepository from seven providers: both move services, resources, device details, the
 * database, the datastore and AuthenticationRepository. When moveServiceProvider is backed by the
 * MoveServices factory above, AuthenticationRepository is reached twice per get(): once inside
 * that service and once directly. With unscoped bindings, those two requests can yield separate
 * instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesMoveRepositoryFactory(
    private val module: RepositoriesModule,
    private val moveServiceProvider: Provider<MoveServices>,
    private val trackerServiceProvider: Provider<TrackerServices>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val deviceInformationManagerProvider: Provider<DeviceInformationManager>,
    private val databaseProvider: Provider<AppDatabase>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
) : Factory<MoveRepository> {
    /**
     * The providers are resolved in parameter order, from moveServiceProvider through
     * authenticationRepositoryProvider. A failure in one of the early service chains stops the
     * later providers from being asked at all.
     */
    override fun get(): MoveRepository = Preconditions.checkNotNullFromProvides(module.providesMoveRepository(moveServiceProvider.get(), trackerServiceProvider.get(), resourceProvider.get(), deviceInformationManagerProvider.get(), databaseProvider.get(), datastoreManagerProvider.get(), authenticationRepositoryProvider.get()))
}

/**
 * Builds MoveDetailsRepository from resources and RemoteConfigManager only. It takes no service or
 * network client, unlike MoveRepository above.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesMoveDetailsRepositoryFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val remoteConfigProvider: Provider<RemoteConfigManager>,
) : Factory<MoveDetailsRepository> {
    override fun get(): MoveDetailsRepository = Preconditions.checkNotNullFromProvides(module.providesMoveDetailsRepository(resourceProvider.get(), remoteConfigProvider.get()))
}

/**
 * Builds BrandServices from AuthenticationRepository, the resource-and-network pair and a
 * BotProtectionManager. Six service factories in this file take BotProtectionManager: Brands,
 * Checkout, Cart, ProductReservation, CreditAccount and DeliveryMethod.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesBrandsServicesFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<BrandServices> {
    override fun get(): BrandServices = Preconditions.checkNotNullFromProvides(module.providesBrandsServices(authenticationRepositoryProvider.get(), resourceProvider.get(), networkClientProvider.get(), botProtectionManagerProvider.get()))
}

/**
 * Supplies BrandsRepository from the AppDatabase, BrandServices, AuthenticationRepository and
 * resources. The database is resolved first, then the service, so a failing service chain is only
 * reached after the database provider has already returned.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesBrandsRepositoryFactory(
    private val module: RepositoriesModule,
    private val databaseProvider: Provider<AppDatabase>,
    private val brandsServicesProvider: Provider<BrandServices>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<BrandsRepository> {
    override fun get(): BrandsRepository = Preconditions.checkNotNullFromProvides(module.providesBrandsRepository(databaseProvider.get(), brandsServicesProvider.get(), authenticationRepositoryProvider.get(), resourceProvider.get()))
}

/**
 * Builds AccountLocalDataSource from three local inputs: the AppDatabase, DatastoreManager and
 * DeviceInformationManager. It takes no network client.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAccountLocalDataSourceFactory(
    private val module: RepositoriesModule,
    private val databaseProvider: Provider<AppDatabase>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val deviceInformationManagerProvider: Provider<DeviceInformationManager>,
) : Factory<AccountLocalDataSource> {
    override fun get(): AccountLocalDataSource = Preconditions.checkNotNullFromProvides(module.providesAccountLocalDataSource(databaseProvider.get(), datastoreManagerProvider.get(), deviceInformationManagerProvider.get()))
}

/**
 * Supplies AccountRepository from AccountService, the local data source above, AnalyticsManager
 * and PushNotificationManager. This factory builds neither AccountService nor the analytics and
 * push managers; they arrive through providers handed to the constructor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAccountRepositoryFactory(
    private val module: RepositoriesModule,
    private val accountServiceProvider: Provider<AccountService>,
    private val accountLocalDataSourceProvider: Provider<AccountLocalDataSource>,
    private val analyticsManagerProvider: Provider<AnalyticsManager>,
    private val pushNotificationManagerProvider: Provider<PushNotificationManager>,
) : Factory<AccountRepository> {
    override fun get(): AccountRepository = Preconditions.checkNotNullFromProvides(module.providesAccountRepository(accountServiceProvider.get(), accountLocalDataSourceProvider.get(), analyticsManagerProvider.get(), pushNotificationManagerProvider.get()))
}

/**
 * Builds HomrService from the resource-and-network pair. It is one of the two content services
 * consumed by ContentRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesHomrServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<HomrService> {
    override fun get(): HomrService = Preconditions.checkNotNullFromProvides(module.providesHomrService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Builds AEMService from the resource-and-network pair. It is the second content service consumed
 * by ContentRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAEMServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<AEMService> {
    override fun get(): AEMService = Preconditions.checkNotNullFromProvides(module.providesAEMService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Supplies ContentRepository. Both content services are resolved first, then
 * FeatureFlagRepository, resources and DatastoreManager, all in the module method's parameter
 * order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesContentRepositoryFactory(
    private val module: RepositoriesModule,
    private val homrServiceProvider: Provider<HomrService>,
    private val aEMServiceProvider: Provider<AEMService>,
    private val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
) : Factory<ContentRepository> {
    override fun get(): ContentRepository = Preconditions.checkNotNullFromProvides(module.providesContentRepository(homrServiceProvider.get(), aEMServiceProvider.get(), featureFlagRepositoryProvider.get(), resourceProvider.get(), datastoreManagerProvider.get()))
}

/**
 * Builds ProductRecommendationService from the resource-and-network pair. Its consumer is
 * ProductRecommendationRepository, further down.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesProductRecommendationServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<ProductRecommendationService> {
    override fun get(): ProductRecommendationService = Preconditions.checkNotNullFromProvides(module.providesProductRecommendationService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Builds StoreService from the resource-and-network pair. The module method here uses the provide
 * prefix rather than provides, and the factory name follows the method name as it stands.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideStoreServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<StoreService> {
    override fun get(): StoreService = Preconditions.checkNotNullFromProvides(module.provideStoreService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Builds StoreLocalDataSource from the AppDatabase and DatastoreManager. It takes no network
 * client.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesStoreLocalDataSourceFactory(
    private val module: RepositoriesModule,
    private val databaseProvider: Provider<AppDatabase>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
) : Factory<StoreLocalDataSource> {
    override fun get(): StoreLocalDataSource = Preconditions.checkNotNullFromProvides(module.providesStoreLocalDataSource(databaseProvider.get(), datastoreManagerProvider.get()))
}

/**
 * Builds ProductAvailabilityService from the resource-and-network pair. It is an input of
 * ProductAvailabilityRepository, near the end of the file.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideProductAvailabilityServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<ProductAvailabilityService> {
    override fun get(): ProductAvailabilityService = Preconditions.checkNotNullFromProvides(module.provideProductAvailabilityService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Internal, so visible only within this module. Turns the Application into a StoreMapFileManager,
 * which the StoreMapCacheManager factory below takes as an input.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class RepositoriesModule_ProvidesStoreMapFileManagerFactory(
    private val module: RepositoriesModule,
    private val applicationProvider: Provider<Application>,
) : Factory<StoreMapFileManager> {
    override fun get(): StoreMapFileManager = Preconditions.checkNotNullFromProvides(module.providesStoreMapFileManager(applicationProvider.get()))
}

/**
 * Internal, like the file-manager factory. Supplies StoreMapCacheManager from a
 * CoroutineDispatcher, the StoreMapFileManager and the Application, resolved in that order. The
 * dispatcher carries no qualifier here, so the dispatcher bound to the plain CoroutineDispatcher
 * type is the one used.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class RepositoriesModule_ProvidesStoreMapCacheManagerFactory(
    private val module: RepositoriesModule,
    private val iODispatcherProvider: Provider<CoroutineDispatcher>,
    private val storeMapFileManagerProvider: Provider<StoreMapFileManager>,
    private val applicationProvider: Provider<Application>,
) : Factory<StoreMapCacheManager> {
    override fun get(): StoreMapCacheManager = Preconditions.checkNotNullFromProvides(module.providesStoreMapCacheManager(iODispatcherProvider.get(), storeMapFileManagerProvider.get(), applicationProvider.get()))
}

/**
 * Supplies ProductRecommendationRepository from six inputs. Besides the recommendation service, it
 * takes device details, the datastore, resources, FeatureFlagRepository and a StoreRepository
 * through storeRepositoryImpProvider. Each get() resolves all six, including the full
 * FeatureFlagRepository chain.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesProductRecommendationRepositoryFactory(
    private val module: RepositoriesModule,
    private val productRecommendationServiceProvider: Provider<ProductRecommendationService>,
    private val deviceInformationManagerProvider: Provider<DeviceInformationManager>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
    private val storeRepositoryImpProvider: Provider<StoreRepository>,
) : Factory<ProductRecommendationRepository> {
    /**
     * storeRepositoryImpProvider is resolved last. If it throws, the five earlier inputs have
     * already been produced but are dropped, because providesProductRecommendationRepository is
     * never called.
     */
    override fun get(): ProductRecommendationRepository = Preconditions.checkNotNullFromProvides(module.providesProductRecommendationRepository(productRecommendationServiceProvider.get(), deviceInformationManagerProvider.get(), datastoreManagerProvider.get(), resourceProvider.get(), featureFlagRepositoryProvider.get(), storeRepositoryImpProvider.get()))
}

/**
 * Builds CheckoutService from six inputs: the network client, resources, AuthenticationRepository,
 * the datastore, remote config and BotProtectionManager. Unlike most services here, it takes the
 * network client before resources.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideCheckoutServiceFactory(
    private val module: RepositoriesModule,
    private val networkClientProvider: Provider<NetworkClient>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val remoteConfigProvider: Provider<RemoteConfigManager>,
    private val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<CheckoutService> {
    override fun get(): CheckoutService = Preconditions.checkNotNullFromProvides(module.provideCheckoutService(networkClientProvider.get(), resourceProvider.get(), authenticationRepositoryProvider.get(), datastoreManagerProvider.get(), remoteConfigProvider.get(), botProtectionManagerProvider.get()))
}

/**
 * Builds ExternalCommsService from the network client and resources, network first. Because the
 * types differ, reordering the arguments would be caught at compile time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideExternalCommsServiceFactory(
    private val module: RepositoriesModule,
    private val networkClientProvider: Provider<NetworkClient>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<ExternalCommsService> {
    override fun get(): ExternalCommsService = Preconditions.checkNotNullFromProvides(module.provideExternalCommsService(networkClientProvider.get(), resourceProvider.get()))
}

/**
 * Wraps ExternalCommsService in an ExternalCommsRepository. This is a single-input factory, so a
 * get() fails only when that service provider or the module method fails.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideExternalCommsRepositoryFactory(
    private val module: RepositoriesModule,
    private val externalCommsServiceProvider: Provider<ExternalCommsService>,
) : Factory<ExternalCommsRepository> {
    override fun get(): ExternalCommsRepository = Preconditions.checkNotNullFromProvides(module.provideExternalCommsRepository(externalCommsServiceProvider.get()))
}

/**
 * Builds PaypalService from resources, AuthenticationRepository, the datastore, the network client
 * and remote config, resolved in that order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetPaypalServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val remoteConfigProvider: Provider<RemoteConfigManager>,
) : Factory<PaypalService> {
    override fun get(): PaypalService = Preconditions.checkNotNullFromProvides(module.getPaypalService(resourceProvider.get(), authenticationRepositoryProvider.get(), datastoreManagerProvider.get(), networkClientProvider.get(), remoteConfigProvider.get()))
}

/**
 * Supplies PaypalRepository from PaypalService and resources. The service is resolved before
 * resources.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetPaypalRepositoryFactory(
    private val module: RepositoriesModule,
    private val paypalServiceProvider: Provider<PaypalService>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<PaypalRepository> {
    override fun get(): PaypalRepository = Preconditions.checkNotNullFromProvides(module.getPaypalRepository(paypalServiceProvider.get(), resourceProvider.get()))
}

/**
 * Supplies PayPalProvider from a module method with no parameters, so, like the checkout-session
 * factory, its only field is the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetPayPalProviderFactory(
    private val module: RepositoriesModule,
) : Factory<PayPalProvider> {
    override fun get(): PayPalProvider = Preconditions.checkNotNullFromProvides(module.getPayPalProvider())
}

/**
 * Builds CartServices from six providers. It uses the same input set as CheckoutService, but with
 * resources first and the network client fifth, in line with providesCartService's parameter
 * order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesCartServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val remoteConfigProvider: Provider<RemoteConfigManager>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<CartServices> {
    override fun get(): CartServices = Preconditions.checkNotNullFromProvides(module.providesCartService(resourceProvider.get(), authenticationRepositoryProvider.get(), datastoreManagerProvider.get(), remoteConfigProvider.get(), networkClientProvider.get(), botProtectionManagerProvider.get()))
}

/**
 * Builds LoyaltyService from the resource-and-network pair. LoyaltyRepository, just below, is its
 * consumer.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesLoyaltyServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<LoyaltyService> {
    override fun get(): LoyaltyService = Preconditions.checkNotNullFromProvides(module.providesLoyaltyService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Supplies LoyaltyRepository from LoyaltyService, DatastoreManager and AuthenticationRepository.
 * The service is resolved first.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesLoyaltyRepositoryFactory(
    private val module: RepositoriesModule,
    private val loyaltyServiceProvider: Provider<LoyaltyService>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
) : Factory<LoyaltyRepository> {
    override fun get(): LoyaltyRepository = Preconditions.checkNotNullFromProvides(module.providesLoyaltyRepository(loyaltyServiceProvider.get(), datastoreManagerProvider.get(), authenticationRepositoryProvider.get()))
}

/**
 * Builds FavoritesLocalDataSource from the AppDatabase alone. SearchLocalDataSource and
 * AthleteManagementLocalDataSource follow the same database-only pattern.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideFavoritesLocalDataSourceFactory(
    private val module: RepositoriesModule,
    private val databaseProvider: Provider<AppDatabase>,
) : Factory<FavoritesLocalDataSource> {
    override fun get(): FavoritesLocalDataSource = Preconditions.checkNotNullFromProvides(module.provideFavoritesLocalDataSource(databaseProvider.get()))
}

/**
 * Builds ImageSliderService from the resource-and-network pair.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideImageSliderServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<ImageSliderService> {
    override fun get(): ImageSliderService = Preconditions.checkNotNullFromProvides(module.provideImageSliderService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Supplies ImageSliderRepository. Resources are resolved before ImageSliderService here, which is
 * the reverse of the service-first order used by most repository factories in this file.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideImageSliderRepositoryFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val imageSliderServiceProvider: Provider<ImageSliderService>,
) : Factory<ImageSliderRepository> {
    override fun get(): ImageSliderRepository = Preconditions.checkNotNullFromProvides(module.provideImageSliderRepository(resourceProvider.get(), imageSliderServiceProvider.get()))
}

/**
 * Builds OrdersService from AuthenticationRepository and the resource-and-network pair. The module
 * method is named provideOrderService, in the singular, and the factory name keeps that spelling.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideOrderServiceFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<OrdersService> {
    override fun get(): OrdersService = Preconditions.checkNotNullFromProvides(module.provideOrderService(authenticationRepositoryProvider.get(), resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Builds SponsoredProductsService from the resource-and-network pair.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetSponsoredProductsServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<SponsoredProductsService> {
    override fun get(): SponsoredProductsService = Preconditions.checkNotNullFromProvides(module.getSponsoredProductsService(resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Supplies SponsoredProductsRepository from the datastore, SponsoredProductsService, a
 * FavoritesRepository and a StoreRepository. The last two arrive through providers, and this
 * factory does not build them.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetSponsoredProductsRepositoryFactory(
    private val module: RepositoriesModule,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val sponsoredProductsServiceProvider: Provider<SponsoredProductsService>,
    private val favoritesRepositoryProvider: Provider<FavoritesRepository>,
    private val storeRepositoryImpProvider: Provider<StoreRepository>,
) : Factory<SponsoredProductsRepository> {
    override fun get(): SponsoredProductsRepository = Preconditions.checkNotNullFromProvides(module.getSponsoredProductsRepository(datastoreManagerProvider.get(), sponsoredProductsServiceProvider.get(), favoritesRepositoryProvider.get(), storeRepositoryImpProvider.get()))
}

/**
 * Builds ProductReservationService from AuthenticationRepository, the resource-and-network pair
 * and BotProtectionManager, resolved in that order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetProductReservationsServiceFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<ProductReservationService> {
    override fun get(): ProductReservationService = Preconditions.checkNotNullFromProvides(module.getProductReservationsService(authenticationRepositoryProvider.get(), resourceProvider.get(), networkClientProvider.get(), botProtectionManagerProvider.get()))
}

/**
 * Builds AthleteManagementService from AuthenticationRepository and the resource-and-network pair.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAthleteManagementServiceFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<AthleteManagementService> {
    override fun get(): AthleteManagementService = Preconditions.checkNotNullFromProvides(module.providesAthleteManagementService(authenticationRepositoryProvider.get(), resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Builds AthleteManagementLocalDataSource from the AppDatabase alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideAthleteManagementLocalDataSourceFactory(
    private val module: RepositoriesModule,
    private val databaseProvider: Provider<AppDatabase>,
) : Factory<AthleteManagementLocalDataSource> {
    override fun get(): AthleteManagementLocalDataSource = Preconditions.checkNotNullFromProvides(module.provideAthleteManagementLocalDataSource(databaseProvider.get()))
}

/**
 * Supplies AthleteManagementRepository from the athlete service, AccountService, resources and the
 * athlete local data source. AccountService is also an input of AccountRepository, so both
 * repositories draw on the same provider type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAthleteManagementRepositoryFactory(
    private val module: RepositoriesModule,
    private val athleteManagementServiceProvider: Provider<AthleteManagementService>,
    private val accountServiceProvider: Provider<AccountService>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val athleteManagementLocalDataSourceProvider: Provider<AthleteManagementLocalDataSource>,
) : Factory<AthleteManagementRepository> {
    override fun get(): AthleteManagementRepository = Preconditions.checkNotNullFromProvides(module.providesAthleteManagementRepository(athleteManagementServiceProvider.get(), accountServiceProvider.get(), resourceProvider.get(), athleteManagementLocalDataSourceProvider.get()))
}

/**
 * Builds PaymentsService from AuthenticationRepository, resources, the datastore, the network
 * client and remote config, resolved in that order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidePaymentsServiceFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val remoteConfigProvider: Provider<RemoteConfigManager>,
) : Factory<PaymentsService> {
    override fun get(): PaymentsService = Preconditions.checkNotNullFromProvides(module.providePaymentsService(authenticationRepositoryProvider.get(), resourceProvider.get(), datastoreManagerProvider.get(), networkClientProvider.get(), remoteConfigProvider.get()))
}

/**
 * Supplies PaymentsRepository from AuthenticationRepository, PaymentsService and a
 * SecurePaymentManager. The SecurePaymentManager arrives through secureCardEncryptorProvider,
 * whose name does not match its type, so it is read by its declared type here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidePaymentsRepositoryFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val paymentsServiceProvider: Provider<PaymentsService>,
    private val secureCardEncryptorProvider: Provider<SecurePaymentManager>,
) : Factory<PaymentsRepository> {
    /**
     * AuthenticationRepository is resolved first. When paymentsServiceProvider is backed by the
     * factory above, it asks for AuthenticationRepository a second time within the same get().
     */
    override fun get(): PaymentsRepository = Preconditions.checkNotNullFromProvides(module.providePaymentsRepository(authenticationRepositoryProvider.get(), paymentsServiceProvider.get(), secureCardEncryptorProvider.get()))
}

/**
 * Builds CreditAccountService from resources, AuthenticationRepository, the network client and
 * BotProtectionManager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideCreditAccountServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<CreditAccountService> {
    override fun get(): CreditAccountService = Preconditions.checkNotNullFromProvides(module.provideCreditAccountService(resourceProvider.get(), authenticationRepositoryProvider.get(), networkClientProvider.get(), botProtectionManagerProvider.get()))
}

/**
 * Wraps CreditAccountService in a CreditAccountRepository, with no other inputs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideCreditAccountRepositoryFactory(
    private val module: RepositoriesModule,
    private val creditAccountServiceProvider: Provider<CreditAccountService>,
) : Factory<CreditAccountRepository> {
    override fun get(): CreditAccountRepository = Preconditions.checkNotNullFromProvides(module.provideCreditAccountRepository(creditAccountServiceProvider.get()))
}

/**
 * Builds SubscriptionInfoService from AuthenticationRepository and the resource-and-network pair.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetSubscriptionInfoServiceFactory(
    private val module: RepositoriesModule,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
) : Factory<SubscriptionInfoService> {
    override fun get(): SubscriptionInfoService = Preconditions.checkNotNullFromProvides(module.getSubscriptionInfoService(authenticationRepositoryProvider.get(), resourceProvider.get(), networkClientProvider.get()))
}

/**
 * Wraps SubscriptionInfoService in a SubscriptionInfoRepository, with no other inputs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideSubscriptionInfoRepositoryFactory(
    private val module: RepositoriesModule,
    private val subscriptionInfoServiceProvider: Provider<SubscriptionInfoService>,
) : Factory<SubscriptionInfoRepository> {
    override fun get(): SubscriptionInfoRepository = Preconditions.checkNotNullFromProvides(module.provideSubscriptionInfoRepository(subscriptionInfoServiceProvider.get()))
}

/**
 * Builds DeliveryZipcodeRepository from DatastoreManager alone. ProductAvailabilityRepository,
 * just below, takes it as an input.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideDeliveryZipcodeRepositoryFactory(
    private val module: RepositoriesModule,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
) : Factory<DeliveryZipcodeRepository> {
    override fun get(): DeliveryZipcodeRepository = Preconditions.checkNotNullFromProvides(module.provideDeliveryZipcodeRepository(datastoreManagerProvider.get()))
}

/**
 * Supplies ProductAvailabilityRepository from the availability service, FeatureFlagRepository and
 * DeliveryZipcodeRepository. When those providers are backed by the factories in this file, one
 * get() reaches, in this order, the resource and network providers, the resource and remote-config
 * providers, and the datastore provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideProductAvailabilityRepositoryFactory(
    private val module: RepositoriesModule,
    private val productAvailabilityServiceProvider: Provider<ProductAvailabilityService>,
    private val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
    private val deliveryZipcodeRepositoryProvider: Provider<DeliveryZipcodeRepository>,
) : Factory<ProductAvailabilityRepository> {
    override fun get(): ProductAvailabilityRepository = Preconditions.checkNotNullFromProvides(module.provideProductAvailabilityRepository(productAvailabilityServiceProvider.get(), featureFlagRepositoryProvider.get(), deliveryZipcodeRepositoryProvider.get()))
}

/**
 * Builds SearchLocalDataSource from the AppDatabase alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideSearchLocalDataSourceFactory(
    private val module: RepositoriesModule,
    private val databaseProvider: Provider<AppDatabase>,
) : Factory<SearchLocalDataSource> {
    override fun get(): SearchLocalDataSource = Preconditions.checkNotNullFromProvides(module.provideSearchLocalDataSource(databaseProvider.get()))
}

/**
 * Builds DeliveryMethodService from six providers: resources, AuthenticationRepository, the
 * datastore, the network client, remote config and BotProtectionManager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideDeliveryMethodServiceFactory(
    private val module: RepositoriesModule,
    private val resourceProvider: Provider<ResourceProvider>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val remoteConfigProvider: Provider<RemoteConfigManager>,
    private val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<DeliveryMethodService> {
    override fun get(): DeliveryMethodService = Preconditions.checkNotNullFromProvides(module.provideDeliveryMethodService(resourceProvider.get(), authenticationRepositoryProvider.get(), datastoreManagerProvider.get(), networkClientProvider.get(), remoteConfigProvider.get(), botProtectionManagerProvider.get()))
}

/**
 * Wraps DeliveryMethodService in a DeliveryMethodRepository, with no other inputs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideDeliveryMethodRepositoryFactory(
    private val module: RepositoriesModule,
    private val deliveryMethodServiceProvider: Provider<DeliveryMethodService>,
) : Factory<DeliveryMethodRepository> {
    override fun get(): DeliveryMethodRepository = Preconditions.checkNotNullFromProvides(module.provideDeliveryMethodRepository(deliveryMethodServiceProvider.get()))
}

/**
 * Builds CategoryService from the network client and resources, network first, the same order as
 * ExternalCommsService. No factory in this file consumes it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideCategoryServiceFactory(
    private val module: RepositoriesModule,
    private val networkClientProvider: Provider<NetworkClient>,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<CategoryService> {
    override fun get(): CategoryService = Preconditions.checkNotNullFromProvides(module.provideCategoryService(networkClientProvider.get(), resourceProvider.get()))
}
