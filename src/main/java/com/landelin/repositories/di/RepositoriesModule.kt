/*
 * Every provider here is @Singleton, so Dagger builds each binding once per component and hands
 * the same instance to all of its dependents. Construction follows the parameters:
 * AuthenticationService and FeatureFlagRepository are built before AuthenticationRepository, which
 * in turn comes before most authenticated services and repositories. ResourceProvider and
 * NetworkClient feed nearly every network service. Only the authentication repository and the
 * store map cache receive the injected CoroutineDispatcher and application scope; the other
 * repositories that take a dispatcher are handed Dispatchers.IO directly.
 */
package com.landelin.repositories.di

import android.app.Application
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.auth.Auth0Manager
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.io.file.StoreMapFileManager
import com.landelin.core.io.file.StoreMapFileManagerImp
import com.landelin.core.network.NetworkClient
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.database.db.AppDatabase
import com.landelin.notifications.PushNotificationManager
import com.landelin.repositories.account.repository.AccountLocalDataSource
import com.landelin.repositories.account.repository.AccountLocalDataSourceImp
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AccountRepositoryImp
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationRepositoryImp
import com.landelin.repositories.account.repository.CreditAccountRepository
import com.landelin.repositories.account.repository.CreditAccountRepositoryImp
import com.landelin.repositories.account.service.AccountService
import com.landelin.repositories.account.service.AuthenticationService
import com.landelin.repositories.account.service.AuthenticationServiceImp
import com.landelin.repositories.account.service.CreditAccountService
import com.landelin.repositories.account.service.CreditAccountServiceImp
import com.landelin.repositories.account.service.OrdersService
import com.landelin.repositories.account.service.OrdersServiceImp
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementLocalDataSource
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementLocalDataSourceImp
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepositoryImp
import com.landelin.repositories.atheletemanagment.service.AthleteManagementService
import com.landelin.repositories.atheletemanagment.service.AthleteManagementServiceImp
import com.landelin.repositories.brands.repository.BrandServices
import com.landelin.repositories.brands.service.BrandsServicesImp
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.brands.repository.BrandsRepositoryImp
import com.landelin.repositories.cart.service.CartServices
import com.landelin.repositories.cart.service.CartServicesImpl
import com.landelin.repositories.checkout.service.CheckoutService
import com.landelin.repositories.checkout.service.CheckoutServiceImpl
import com.landelin.repositories.clp.service.CategoryService
import com.landelin.repositories.clp.service.CategoryServiceImp
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.ContentRepositoryImpl
import com.landelin.repositories.content.service.AEMService
import com.landelin.repositories.content.service.AEMServiceImpl
import com.landelin.repositories.content.service.HomrService
import com.landelin.repositories.content.service.HomrServiceImpl
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository
import com.landelin.repositories.delivery.repository.DeliveryMethodRepositoryImpl
import com.landelin.repositories.delivery.service.DeliveryMethodService
import com.landelin.repositories.delivery.service.DeliveryMethodServiceImpl
import com.landelin.repositories.edd.service.EstimateDeliveryDateService
import com.landelin.repositories.edd.service.EstimateDeliveryDateServiceImpl
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepositoryImpl
import com.landelin.repositories.externalcomms.service.ExternalCommsService
import com.landelin.repositories.externalcomms.service.ExternalCommsServiceImpl
import com.landelin.repositories.favorites.FavoritesLocalDataSource
import com.landelin.repositories.favorites.FavoritesLocalDataSourceImpl
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.featureflags.FeatureFlagRepositoryImpl
import com.landelin.repositories.image.repository.ImageSliderRepository
import com.landelin.repositories.image.repository.ImageSliderRepositoryImpl
import com.landelin.repositories.image.service.ImageSliderService
import com.landelin.repositories.image.service.ImageSliderServiceImpl
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepositoryImpl
import com.landelin.repositories.inventory.service.ProductAvailabilityService
import com.landelin.repositories.inventory.service.ProductAvailabilityServiceImpl
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.loyalty.repository.LoyaltyRepositoryImpl
import com.landelin.repositories.loyalty.service.LoyaltyService
import com.landelin.repositories.loyalty.service.LoyaltyServiceImpl
import com.landelin.repositories.move.MoveDetailsRepository
import com.landelin.repositories.move.MoveDetailsRepositoryImp
import com.landelin.repositories.move.MoveRepository
import com.landelin.repositories.move.MoveRepositoryImp
import com.landelin.repositories.move.MoveServices
import com.landelin.repositories.move.MoveServicesImpl
import com.landelin.repositories.move.TrackerServices
import com.landelin.repositories.move.TrackerServicesImpl
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.paypal.PaypalRepository
import com.landelin.repositories.payment.paypal.PaypalRepositoryImpl
import com.landelin.repositories.payment.paypal.PaypalService
import com.landelin.repositories.payment.paypal.PaypalServiceImpl
import com.landelin.repositories.payment.provider.PayPalProvider
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.payment.repository.PaymentsRepositoryImpl
import com.landelin.repositories.payment.service.PaymentsService
import com.landelin.repositories.payment.service.PaymentsServiceImpl
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepositoryImpl
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsService
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsServiceImpl
import com.landelin.repositories.productreservation.ProductReservationService
import com.landelin.repositories.productreservation.ProductReservationServiceImpl
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepositoryImp
import com.landelin.repositories.recommendations.service.ProductRecommendationService
import com.landelin.repositories.recommendations.service.ProductRecommendationServiceImpl
import com.landelin.repositories.registration.DeviceRegistrationRepository
import com.landelin.repositories.registration.DeviceRegistrationRepositoryImpl
import com.landelin.repositories.registration.DeviceRegistrationService
import com.landelin.repositories.registration.DeviceRegistrationServiceImpl
import com.landelin.repositories.search.database.SearchLocalDataSource
import com.landelin.repositories.search.database.SearchLocalDataSourceImpl
import com.landelin.repositories.store.StoreLocalDataSource
import com.landelin.repositories.store.StoreLocalDataSourceImp
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.store.StoreService
import com.landelin.repositories.store.StoreServiceImp
import com.landelin.repositories.store.cache.StoreMapCacheManager
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepositoryImpl
import com.landelin.repositories.subscriptioninfo.service.SubscriptionInfoService
import com.landelin.repositories.subscriptioninfo.service.SubscriptionInfoServiceImpl
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/**
 * Dagger module of the repositories part: binds every service, local data source and repository
 * interface to its implementation. The application component builds one instance and passes it to
 * the RepositoriesModule_*Factory classes, which call the methods below; repositories whose
 * implementation needs an IO dispatcher that the component does not supply get Dispatchers.IO.
 */
@Module
class RepositoriesModule {

    /**
     * Built with no dependencies; as a singleton, every consumer, including
     * AuthenticationRepository, shares this one CheckoutSessionRepository instance.
     */
    @Provides
    @Singleton
    fun provideCheckoutSessionRepository(
        
    ): CheckoutSessionRepository = CheckoutSessionRepository()

    /**
     * Authentication network calls built from the shared ResourceProvider and NetworkClient; the
     * authentication repository below consumes this instance.
     */
    @Provides
    @Singleton
    fun providesAuthenticationService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): AuthenticationService = AuthenticationServiceImp(resourceProvider = resource, networkClient = networkClient)

    /**
     * Feature flags are read through RemoteConfigManager and resources; the content,
     * recommendation and availability repositories below all receive this single instance.
     */
    @Provides
    @Singleton
    fun getFeatureFlagRepository(
        resource: ResourceProvider,
        remoteConfig: RemoteConfigManager
    ): FeatureFlagRepository = FeatureFlagRepositoryImpl(resourceProvider = resource, remoteConfigManager = remoteConfig)

    /**
     * This is the widest dependency set in the module. It takes the injected IO dispatcher and
     * application scope rather than Dispatchers.IO, and many services and repositories below
     * depend on its result.
     */
    @Provides
    @Singleton
    fun providesAuthenticationRepository(
        application: Application,
        database: AppDatabase,
        resource: ResourceProvider,
        applicationCoroutineScope: CoroutineScope,
        datastoreManager: DatastoreManager,
        auth0ManagerAndroid: Auth0Manager,
        checkoutSessionRepository: CheckoutSessionRepository,
        performanceMonitor: ApplicationPerformanceMonitor,
        analyticsManager: AnalyticsManager,
        iODispatcher: CoroutineDispatcher,
        authenticationService: AuthenticationService,
        featureFlagRepository: FeatureFlagRepository
    ): AuthenticationRepository = AuthenticationRepositoryImp(application = application, database = database, resourceProvider = resource, applicationScope = applicationCoroutineScope, datastoreManager = datastoreManager, auth0Manager = auth0ManagerAndroid, checkoutSessionRepository = checkoutSessionRepository, performanceMonitor = performanceMonitor, analyticsManager = analyticsManager, ioDispatcher = iODispatcher, authenticationService = authenticationService)

    /**
     * Device registration network calls built from resources and NetworkClient; in this module,
     * only the registration repository below consumes it.
     */
    @Provides
    @Singleton
    fun providesDeviceRegistrationService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): DeviceRegistrationService = DeviceRegistrationServiceImpl(resource, networkClient)

    /**
     * Combines the datastore, device information, authentication state and push notifications with
     * the registration service; Dagger builds AuthenticationRepository before this.
     */
    @Provides
    @Singleton
    fun providesDeviceRegistrationRepository(
        datastoreManager: DatastoreManager,
        deviceInformationManager: DeviceInformationManager,
        authenticationRepository: AuthenticationRepository,
        deviceRegistrationService: DeviceRegistrationService,
        pushNotificationManager: PushNotificationManager
    ): DeviceRegistrationRepository = DeviceRegistrationRepositoryImpl(datastoreManager, deviceInformationManager, authenticationRepository, deviceRegistrationService, pushNotificationManager)

    /**
     * Named arguments pass networkClient as apiClient; unlike TrackerServices below, this service
     * also needs AuthenticationRepository.
     */
    @Provides
    @Singleton
    fun providesMoveService(
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): MoveServices = MoveServicesImpl(apiClient = networkClient, resourceProvider = resource, authenticationRepository = authenticationRepository)

    /**
     * Tracker calls with no authentication dependency; MoveRepository combines them with
     * MoveServices.
     */
    @Provides
    @Singleton
    fun providesTrackerService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): TrackerServices = TrackerServicesImpl(resource, networkClient)

    /**
     * Uses Dispatchers.IO directly rather than the injected dispatcher, so replacing the
     * CoroutineDispatcher binding does not change where this repository runs its work.
     */
    @Provides
    @Singleton
    fun providesMoveRepository(
        moveService: MoveServices,
        trackerService: TrackerServices,
        resource: ResourceProvider,
        deviceInformationManager: DeviceInformationManager,
        database: AppDatabase,
        datastoreManager: DatastoreManager,
        authenticationRepository: AuthenticationRepository
    ): MoveRepository = MoveRepositoryImp(ioDispatcher = Dispatchers.IO, moveServices = moveService, trackerServices = trackerService, resourceProvider = resource, deviceInformationManger = deviceInformationManager, appDatabase = database, datastoreManager = datastoreManager, authenticationRepository = authenticationRepository)

    /**
     * Needs no network service; it is built only from resources and remote config, again on
     * Dispatchers.IO.
     */
    @Provides
    @Singleton
    fun providesMoveDetailsRepository(
        resource: ResourceProvider,
        remoteConfig: RemoteConfigManager
    ): MoveDetailsRepository = MoveDetailsRepositoryImp(ioDispatcher = Dispatchers.IO, resourceProvider = resource, remoteConfigManager = remoteConfig)

    /**
     * Brand calls carry authentication and the bot protection manager; the arguments are passed by
     * position, in the constructor's order.
     */
    @Provides
    @Singleton
    fun providesBrandsServices(
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider,
        networkClient: NetworkClient,
        botProtectionManager: BotProtectionManager
    ): BrandServices = BrandsServicesImp(authenticationRepository, resource, networkClient, botProtectionManager)

    /**
     * Combines the database with BrandServices and authentication on Dispatchers.IO; Dagger builds
     * BrandServices from the provider above first.
     */
    @Provides
    @Singleton
    fun providesBrandsRepository(
        database: AppDatabase,
        brandsServices: BrandServices,
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider
    ): BrandsRepository = BrandsRepositoryImp(ioDispatcher = Dispatchers.IO, appDatabase = database, brandServices = brandsServices, authenticationRepository = authenticationRepository, resourceProvider = resource)

    /**
     * Local account storage over the database, datastore and device information; the account
     * repository below reads through it.
     */
    @Provides
    @Singleton
    fun providesAccountLocalDataSource(
        database: AppDatabase,
        datastoreManager: DatastoreManager,
        deviceInformationManager: DeviceInformationManager
    ): AccountLocalDataSource = AccountLocalDataSourceImp(database, datastoreManager, deviceInformationManager)

    /**
     * Combines the remote AccountService with the local data source, analytics and push
     * notifications; AthleteManagementRepository also takes AccountService.
     */
    @Provides
    @Singleton
    fun providesAccountRepository(
        accountService: AccountService,
        accountLocalDataSource: AccountLocalDataSource,
        analyticsManager: AnalyticsManager,
        pushNotificationManager: PushNotificationManager
    ): AccountRepository = AccountRepositoryImp(accountService, accountLocalDataSource, analyticsManager, pushNotificationManager)

    /**
     * Homr marketing content service; its endpoints object is created lazily, so this provider
     * does no network setup when it runs.
     */
    @Provides
    @Singleton
    fun providesHomrService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): HomrService = HomrServiceImpl(resourceProvider = resource, networkClient = networkClient)

    /**
     * AEM home service with the same lazy endpoints pattern, built against the AEM base URL
     * resource.
     */
    @Provides
    @Singleton
    fun providesAEMService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): AEMService = AEMServiceImpl(resourceProvider = resource, networkClient = networkClient)

    /**
     * ContentRepositoryImpl receives both content sources, feature flags, resources and the
     * datastore, and runs on Dispatchers.IO rather than the injected dispatcher.
     */
    @Provides
    @Singleton
    fun providesContentRepository(
        homrService: HomrService,
        aEMService: AEMService,
        featureFlagRepository: FeatureFlagRepository,
        resource: ResourceProvider,
        datastoreManager: DatastoreManager
    ): ContentRepository = ContentRepositoryImpl(ioDispatcher = Dispatchers.IO, homrService = homrService, aemService = aEMService, featureFlagRepository = featureFlagRepository, resourceProvider = resource, datastoreManager = datastoreManager)

    /**
     * Recommendation network calls built from resources and NetworkClient; in this module, only
     * the recommendation repository below consumes them.
     */
    @Provides
    @Singleton
    fun providesProductRecommendationService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): ProductRecommendationService = ProductRecommendationServiceImpl(resourceProvider = resource, networkClient = networkClient)

    /**
     * Store network calls; named arguments pass networkClient as apiClient.
     */
    @Provides
    @Singleton
    fun provideStoreService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): StoreService = StoreServiceImp(apiClient = networkClient, resourceProvider = resource)

    /**
     * Local store data source over the database and datastore, with no network dependency.
     */
    @Provides
    @Singleton
    fun providesStoreLocalDataSource(
        database: AppDatabase,
        datastoreManager: DatastoreManager
    ): StoreLocalDataSource = StoreLocalDataSourceImp(appDatabase = database, datastoreManager = datastoreManager)

    /**
     * Inventory availability calls; the availability repository near the end of the module wraps
     * them.
     */
    @Provides
    @Singleton
    fun provideProductAvailabilityService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): ProductAvailabilityService = ProductAvailabilityServiceImpl(resource, networkClient)

    /**
     * Marked internal, so only code in the same Kotlin module can call it; it gives the store map
     * cache its file access.
     */
    @Provides
    @Singleton
    internal fun providesStoreMapFileManager(
        application: Application
    ): StoreMapFileManager = StoreMapFileManagerImp(application)

    /**
     * Store map cache on the injected IO dispatcher, unlike the repositories that are handed
     * Dispatchers.IO; it takes the file manager provided just above.
     */
    @Provides
    @Singleton
    internal fun providesStoreMapCacheManager(
        iODispatcher: CoroutineDispatcher,
        storeMapFileManager: StoreMapFileManager,
        application: Application
    ): StoreMapCacheManager = StoreMapCacheManager(iODispatcher, storeMapFileManager, application)

    /**
     * Combines the recommendation service with device information, datastore, resources, feature
     * flags and StoreRepository; SponsoredProductsRepository below takes StoreRepository as well.
     */
    @Provides
    @Singleton
    fun providesProductRecommendationRepository(
        productRecommendationService: ProductRecommendationService,
        deviceInformationManager: DeviceInformationManager,
        datastoreManager: DatastoreManager,
        resource: ResourceProvider,
        featureFlagRepository: FeatureFlagRepository,
        storeRepositoryImp: StoreRepository
    ): ProductRecommendationRepository = ProductRecommendationRepositoryImp(productRecommendationService = productRecommendationService, deviceInformationManager = deviceInformationManager, datastoreManager = datastoreManager, resourceProvider = resource, featureFlagRepository = featureFlagRepository, storeRepository = storeRepositoryImp)

    /**
     * Checkout calls need authentication, the datastore, remote config and bot protection; the
     * arguments are passed by position, in CheckoutServiceImpl's constructor order.
     */
    @Provides
    @Singleton
    fun provideCheckoutService(
        networkClient: NetworkClient,
        resource: ResourceProvider,
        authenticationRepository: AuthenticationRepository,
        datastoreManager: DatastoreManager,
        remoteConfig: RemoteConfigManager,
        botProtectionManager: BotProtectionManager
    ): CheckoutService = CheckoutServiceImpl(networkClient, resource, authenticationRepository, datastoreManager, remoteConfig, botProtectionManager)

    /**
     * External communications calls built from only resources and NetworkClient, with no
     * authentication dependency.
     */
    @Provides
    @Singleton
    fun provideExternalCommsService(
        networkClient: NetworkClient,
        resource: ResourceProvider
    ): ExternalCommsService = ExternalCommsServiceImpl(networkClient = networkClient, resourceProvider = resource)

    /**
     * The repository is built from its service alone.
     */
    @Provides
    @Singleton
    fun provideExternalCommsRepository(
        externalCommsService: ExternalCommsService
    ): ExternalCommsRepository = ExternalCommsRepositoryImpl(externalCommsService)

    /**
     * PayPal calls with authentication, datastore and remote config; the PayPal repository below
     * consumes them.
     */
    @Provides
    @Singleton
    fun getPaypalService(
        resource: ResourceProvider,
        authenticationRepository: AuthenticationRepository,
        datastoreManager: DatastoreManager,
        networkClient: NetworkClient,
        remoteConfig: RemoteConfigManager
    ): PaypalService = PaypalServiceImpl(resource, authenticationRepository, datastoreManager, networkClient, remoteConfig)

    /**
     * PayPal repository over the service above and resources, passed by position.
     */
    @Provides
    @Singleton
    fun getPaypalRepository(
        paypalService: PaypalService,
        resource: ResourceProvider
    ): PaypalRepository = PaypalRepositoryImpl(paypalService, resource)

    /**
     * Built with no dependencies and shared as one instance.
     */
    @Provides
    @Singleton
    fun getPayPalProvider(
        
    ): PayPalProvider = PayPalProvider()

    /**
     * Cart calls use the same dependency set as the checkout service: resources, authentication,
     * datastore, remote config, NetworkClient and bot protection.
     */
    @Provides
    @Singleton
    fun providesCartService(
        resource: ResourceProvider,
        authenticationRepository: AuthenticationRepository,
        datastoreManager: DatastoreManager,
        remoteConfig: RemoteConfigManager,
        networkClient: NetworkClient,
        botProtectionManager: BotProtectionManager
    ): CartServices = CartServicesImpl(resource, authenticationRepository, datastoreManager, remoteConfig, networkClient, botProtectionManager)

    /**
     * Loyalty calls; named arguments pass networkClient as apiClient.
     */
    @Provides
    @Singleton
    fun providesLoyaltyService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): LoyaltyService = LoyaltyServiceImpl(apiClient = networkClient, resourceProvider = resource)

    /**
     * Loyalty repository combining the service with datastore and authentication state.
     */
    @Provides
    @Singleton
    fun providesLoyaltyRepository(
        loyaltyService: LoyaltyService,
        datastoreManager: DatastoreManager,
        authenticationRepository: AuthenticationRepository
    ): LoyaltyRepository = LoyaltyRepositoryImpl(loyaltyService = loyaltyService, datastoreManager = datastoreManager, authenticationRepository = authenticationRepository)

    /**
     * Local favorites storage over the database only.
     */
    @Provides
    @Singleton
    fun provideFavoritesLocalDataSource(
        database: AppDatabase
    ): FavoritesLocalDataSource = FavoritesLocalDataSourceImpl(appDatabase = database)

    /**
     * Image slider calls built from resources and NetworkClient.
     */
    @Provides
    @Singleton
    fun provideImageSliderService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): ImageSliderService = ImageSliderServiceImpl(resource, networkClient)

    /**
     * Image slider repository; resources come first, then the service, in constructor order.
     */
    @Provides
    @Singleton
    fun provideImageSliderRepository(
        resource: ResourceProvider,
        imageSliderService: ImageSliderService
    ): ImageSliderRepository = ImageSliderRepositoryImpl(resource, imageSliderService)

    /**
     * Order calls with authentication; no other provider in this module takes OrdersService as a
     * parameter.
     */
    @Provides
    @Singleton
    fun provideOrderService(
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): OrdersService = OrdersServiceImp(authenticationRepository, resource, networkClient)

    /**
     * Sponsored product calls built from resources and NetworkClient.
     */
    @Provides
    @Singleton
    fun getSponsoredProductsService(
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): SponsoredProductsService = SponsoredProductsServiceImpl(resource, networkClient)

    /**
     * Combines sponsored product calls with the datastore, FavoritesRepository and
     * StoreRepository, passed by position.
     */
    @Provides
    @Singleton
    fun getSponsoredProductsRepository(
        datastoreManager: DatastoreManager,
        sponsoredProductsService: SponsoredProductsService,
        favoritesRepository: FavoritesRepository,
        storeRepositoryImp: StoreRepository
    ): SponsoredProductsRepository = SponsoredProductsRepositoryImpl(datastoreManager, sponsoredProductsService, favoritesRepository, storeRepositoryImp)

    /**
     * Product reservation calls with authentication and bot protection.
     */
    @Provides
    @Singleton
    fun getProductReservationsService(
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider,
        networkClient: NetworkClient,
        botProtectionManager: BotProtectionManager
    ): ProductReservationService = ProductReservationServiceImpl(authenticationRepository, resource, networkClient, botProtectionManager)

    /**
     * Athlete management calls with authentication.
     */
    @Provides
    @Singleton
    fun providesAthleteManagementService(
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): AthleteManagementService = AthleteManagementServiceImp(authenticationRepository, resource, networkClient)

    /**
     * Local athlete management storage over the database only.
     */
    @Provides
    @Singleton
    fun provideAthleteManagementLocalDataSource(
        database: AppDatabase
    ): AthleteManagementLocalDataSource = AthleteManagementLocalDataSourceImp(database = database)

    /**
     * Combines athlete management and account calls with resources and local storage.
     */
    @Provides
    @Singleton
    fun providesAthleteManagementRepository(
        athleteManagementService: AthleteManagementService,
        accountService: AccountService,
        resource: ResourceProvider,
        athleteManagementLocalDataSource: AthleteManagementLocalDataSource
    ): AthleteManagementRepository = AthleteManagementRepositoryImp(athleteManagementService = athleteManagementService, accountService = accountService, resourceProvider = resource, athleteManagementLocalDataSource = athleteManagementLocalDataSource)

    /**
     * Payment calls with authentication, datastore and remote config.
     */
    @Provides
    @Singleton
    fun providePaymentsService(
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider,
        datastoreManager: DatastoreManager,
        networkClient: NetworkClient,
        remoteConfig: RemoteConfigManager
    ): PaymentsService = PaymentsServiceImpl(authenticationRepository, resource, datastoreManager, networkClient, remoteConfig)

    /**
     * Payments repository combining authentication, the payment service above and
     * SecurePaymentManager.
     */
    @Provides
    @Singleton
    fun providePaymentsRepository(
        authenticationRepository: AuthenticationRepository,
        paymentsService: PaymentsService,
        secureCardEncryptor: SecurePaymentManager
    ): PaymentsRepository = PaymentsRepositoryImpl(authenticationRepository, paymentsService, secureCardEncryptor)

    /**
     * Credit account calls with authentication and bot protection.
     */
    @Provides
    @Singleton
    fun provideCreditAccountService(
        resource: ResourceProvider,
        authenticationRepository: AuthenticationRepository,
        networkClient: NetworkClient,
        botProtectionManager: BotProtectionManager
    ): CreditAccountService = CreditAccountServiceImp(resource, authenticationRepository, networkClient, botProtectionManager)

    /**
     * Credit account repository built from its service alone.
     */
    @Provides
    @Singleton
    fun provideCreditAccountRepository(
        creditAccountService: CreditAccountService
    ): CreditAccountRepository = CreditAccountRepositoryImp(creditAccountService)

    /**
     * Subscription info calls; named arguments pass networkClient as apiClient.
     */
    @Provides
    @Singleton
    fun getSubscriptionInfoService(
        authenticationRepository: AuthenticationRepository,
        resource: ResourceProvider,
        networkClient: NetworkClient
    ): SubscriptionInfoService = SubscriptionInfoServiceImpl(apiClient = networkClient, resourceProvider = resource, authenticationRepository = authenticationRepository)

    /**
     * Subscription info repository built from its service alone.
     */
    @Provides
    @Singleton
    fun provideSubscriptionInfoRepository(
        subscriptionInfoService: SubscriptionInfoService
    ): SubscriptionInfoRepository = SubscriptionInfoRepositoryImpl(subscriptionInfoService)

    /**
     * Delivery zip code repository backed only by the datastore; the availability repository below
     * takes it.
     */
    @Provides
    @Singleton
    fun provideDeliveryZipcodeRepository(
        datastoreManager: DatastoreManager
    ): DeliveryZipcodeRepository = DeliveryZipcodeRepositoryImpl(datastoreManager = datastoreManager)

    /**
     * The availability repository needs the zip code repository just above, plus feature flags and
     * the availability service.
     */
    @Provides
    @Singleton
    fun provideProductAvailabilityRepository(
        productAvailabilityService: ProductAvailabilityService,
        featureFlagRepository: FeatureFlagRepository,
        deliveryZipcodeRepository: DeliveryZipcodeRepository
    ): ProductAvailabilityRepository = ProductAvailabilityRepositoryImpl(productAvailabilityService, featureFlagRepository, deliveryZipcodeRepository)

    /**
     * Local search storage over the database only.
     */
    @Provides
    @Singleton
    fun provideSearchLocalDataSource(
        database: AppDatabase
    ): SearchLocalDataSource = SearchLocalDataSourceImpl(database)

    /**
     * Delivery-method cart calls; named arguments pass networkClient as apiClient and remote
     * config as remoteConfigManager.
     */
    @Provides
    @Singleton
    fun provideDeliveryMethodService(
        resource: ResourceProvider,
        authenticationRepository: AuthenticationRepository,
        datastoreManager: DatastoreManager,
        networkClient: NetworkClient,
        remoteConfig: RemoteConfigManager,
        botProtectionManager: BotProtectionManager
    ): DeliveryMethodService = DeliveryMethodServiceImpl(botProtectionManager = botProtectionManager, apiClient = networkClient, datastoreManager = datastoreManager, resourceProvider = resource, remoteConfigManager = remoteConfig, authenticationRepository = authenticationRepository)

    /**
     * Delivery-method repository over the service above; it turns replies into a success string
     * and a fallback estimate.
     */
    @Provides
    @Singleton
    fun provideDeliveryMethodRepository(
        deliveryMethodService: DeliveryMethodService
    ): DeliveryMethodRepository = DeliveryMethodRepositoryImpl(deliveryMethodService = deliveryMethodService)

    /**
     * Category page calls built from NetworkClient and resources.
     */
    @Provides
    @Singleton
    fun provideCategoryService(
        networkClient: NetworkClient,
        resource: ResourceProvider
    ): CategoryService = CategoryServiceImp(networkClient = networkClient, resourceProvider = resource)

    /**
     * Estimated delivery date calls built by position, NetworkClient first and then resources.
     */
    @Provides
    @Singleton
    fun provideEstimatedDeliveryDateService(
        networkClient: NetworkClient,
        resource: ResourceProvider
    ): EstimateDeliveryDateService = EstimateDeliveryDateServiceImpl(networkClient, resource)
}
