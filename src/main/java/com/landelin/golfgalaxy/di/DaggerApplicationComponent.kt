/*
 * Builds the app's dependency graph with Dagger and serves it through the ApplicationComponent
 * interface. Builder collects the module instances, creating defaults for all of them except
 * ApplicationModule, and passes them to ApplicationComponentImpl. The implementation holds
 * provider fields that take earlier providers as inputs. Most are wrapped in DoubleCheck, so the
 * first get() builds the object and every later get() returns that same object; the others call
 * their factory again on each get(). Nothing is built when the component is constructed. A getter
 * or inject method that calls get() resolves the whole chain beneath it, and a few getters
 * construct small objects directly on every access.
 */
package com.landelin.golfgalaxy.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.landelin.analytics.AnalyticsManager
import com.landelin.analytics.di.AnalyticsModule
import com.landelin.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory
import com.landelin.analytics.di.AnalyticsModule_ProvideAppDataProviderFactory
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.ads.AdManagerImp
import com.landelin.core.ads.GoogleAdManagerIntegrator
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.auth.AppAuthService
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.device.DeviceInformationManagerImp
import com.landelin.core.di.CoreModule
import com.landelin.core.di.CoreModule_GetAccertifyManagerFactory
import com.landelin.core.di.CoreModule_GetAuth0ManagerFactory
import com.landelin.core.di.CoreModule_GetBranchIntegrationFactory
import com.landelin.core.di.CoreModule_GetDatastoreManagerFactory
import com.landelin.core.di.CoreModule_GetDeepLinkNavigationFactory
import com.landelin.core.di.CoreModule_GetDeeplinkIntegratorFactory
import com.landelin.core.di.CoreModule_GetDeeplinkManagerFactory
import com.landelin.core.di.CoreModule_GetDeviceInformationManagerFactory
import com.landelin.core.di.CoreModule_GetEventTrackingManagerFactory
import com.landelin.core.di.CoreModule_GetFirebaseAnalyticsFactory
import com.landelin.core.di.CoreModule_GetFirebaseIntegrationFactory
import com.landelin.core.di.CoreModule_GetIODispatcherFactory
import com.landelin.core.di.CoreModule_GetInStoreTrackerFactory
import com.landelin.core.di.CoreModule_GetNetworkClientFactory
import com.landelin.core.di.CoreModule_GetNetworkMonitorFactory
import com.landelin.core.di.CoreModule_GetPerformanceMonitorFactory
import com.landelin.core.di.CoreModule_GetProductRatingManagerFactory
import com.landelin.core.di.CoreModule_GetQRCodeCreatorFactory
import com.landelin.core.di.CoreModule_GetRemoteConfigProviderFactory
import com.landelin.core.di.CoreModule_GetResourceProviderFactory
import com.landelin.core.di.CoreModule_GetSecureCardEncryptorFactory
import com.landelin.core.di.CoreModule_GetSupportAndFeedbackManagerFactory
import com.landelin.core.di.CoreModule_ProvideBotProtectionManagerFactory
import com.landelin.core.di.CoreModule_ProvideCategorySeoTokenServiceFactory
import com.landelin.core.di.CoreModule_ProvideNavigationRouterFactory
import com.landelin.core.di.CoreModule_ProvideNavigationRouterRepositoryFactory
import com.landelin.core.di.CoreModule_ProvidesThreeDsHelperFactory
import com.landelin.core.di.ViewModelFactory_Factory
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.location.LocationTranslatorImp
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.core.tracker.InStoreTracker
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.database.db.AppDatabase
import com.landelin.database.di.DatabaseModule
import com.landelin.database.di.DatabaseModule_ProvidesDatabaseFactory
import com.landelin.golfgalaxy.HomeActivity
import com.landelin.golfgalaxy.OnBoardingActivity
import com.landelin.golfgalaxy.SplashActivity
import com.landelin.golfgalaxy.viewModel.HomeViewModel
import com.landelin.golfgalaxy.viewModel.HomeViewModel_Factory
import com.landelin.notifications.PushNotificationManager
import com.landelin.notifications.di.NotificationsModule
import com.landelin.notifications.di.NotificationsModule_GetPushNotificationManagerFactory
import com.landelin.onboard.repository.OnboardingConfigRepositoryImp
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.CreditAccountRepository
import com.landelin.repositories.account.repository.OrdersRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.clp.repository.CategoryRepository
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository
import com.landelin.repositories.di.RepositoriesModule
import com.landelin.repositories.di.RepositoriesModule_GetCartRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetFeatureFlagRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetPayPalProviderFactory
import com.landelin.repositories.di.RepositoriesModule_GetPaypalRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetPaypalServiceFactory
import com.landelin.repositories.di.RepositoriesModule_GetProductReservationsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetProductReservationsServiceFactory
import com.landelin.repositories.di.RepositoriesModule_GetSponsoredProductsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetSponsoredProductsServiceFactory
import com.landelin.repositories.di.RepositoriesModule_GetSubscriptionInfoServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideAthleteManagementLocalDataSourceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCategoryRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCategoryServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCheckoutRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCheckoutServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCheckoutSessionRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCreditAccountRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideCreditAccountServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideDeliveryMethodRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideDeliveryMethodServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideDeliveryZipcodeRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideExternalCommsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideExternalCommsServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideFavoriteServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideFavoritesLocalDataSourceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideFavoritesRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideImageSliderRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideImageSliderServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideOrderServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideOrdersRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidePaymentsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidePaymentsServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideProductAvailabilityRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideProductAvailabilityServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideProductDetailRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideProductDetailServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideSameDayDeliveryRowModelTextRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideSearchLocalDataSourceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideSearchProductRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideSearchProductServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideStoreRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideStoreServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideSubscriptionInfoRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAEMServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAccountLocalDataSourceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAccountRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAccountServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAthleteManagementRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAthleteManagementServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAuthenticationRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesAuthenticationServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesBrandsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesBrandsServicesFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesCartServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesContentRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesDeviceRegistrationRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesDeviceRegistrationServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesHomrServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesLoyaltyRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesLoyaltyServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesMoveDetailsRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesMoveRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesMoveServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesProductRecommendationRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesProductRecommendationServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesStoreLocalDataSourceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesStoreMapCacheManagerFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesStoreMapFileManagerFactory
import com.landelin.repositories.di.RepositoriesModule_ProvidesTrackerServiceFactory
import com.landelin.repositories.edd.EstimatedDeliveryDateRepositoryImpl
import com.landelin.repositories.edd.service.EstimateDeliveryDateServiceImpl
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.image.repository.ImageSliderRepository
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.payment.checkout.utils.CheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.paypal.PaypalRepository
import com.landelin.repositories.payment.provider.PayPalProvider
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository
import com.landelin.repositories.pdp.repository.ProductDetailRepository
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.registration.DeviceRegistrationRepository
import com.landelin.repositories.search.repository.SearchProductRepository
import com.landelin.repositories.store.StoreRepositoryImp
import com.landelin.repositories.store.StoreServiceImp
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Only groups Builder and ApplicationComponentImpl; the outer class declares no state or behaviour
 * of its own.
 */
@DaggerGenerated
class DaggerApplicationComponent {

  /**
   * Collects module instances before build(). A caller sets these public fields directly, and any
   * module left null is replaced with a default instance, except applicationModule.
   */
  class Builder {
    /**
     * Optional; build() falls back to AnalyticsModule() when this is still null.
     */
    @JvmField
    var analyticsModule: AnalyticsModule? = null

    /**
     * Required; build() throws if this is not set, because ApplicationModule is the only module
     * that supplies the Application every other binding reaches.
     */
    @JvmField
    var applicationModule: ApplicationModule? = null

    @JvmField
    var coreModule: CoreModule? = null

    @JvmField
    var databaseModule: DatabaseModule? = null

    @JvmField
    var repositoriesModule: RepositoriesModule? = null

    @JvmField
    var notificationsModule: NotificationsModule? = null

    /**
     * Fills each optional module with a no-argument instance and then constructs the component. A
     * module assigned by the caller is kept, so a custom module replaces the default.
     */
    fun build(): ApplicationComponent {
      if (analyticsModule == null) {
        this.analyticsModule = AnalyticsModule()
      }
      // Dagger's checkBuilderRequirement throws IllegalStateException naming ApplicationModule
      // when the field is null. Because of this check, the applicationModule!! further down cannot
      // fail.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule::class.java)
      if (coreModule == null) {
        this.coreModule = CoreModule()
      }
      if (databaseModule == null) {
        this.databaseModule = DatabaseModule()
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = RepositoriesModule()
      }
      if (notificationsModule == null) {
        this.notificationsModule = NotificationsModule()
      }
      // Every field is non-null at this point, because the steps above either kept the caller's
      // module or created one. The !! assertions therefore only narrow the nullable types.
      return ApplicationComponentImpl(analyticsModule!!, applicationModule!!, coreModule!!,
          databaseModule!!, repositoriesModule!!, notificationsModule!!)
    }
  }

  /**
   * Constructor parameters without val, such as analyticsModule, databaseModule and
   * notificationsModule, exist only while the property initializers run. repositoriesModule is
   * kept as a field because the storeRepository getter passes it to the store factory after
   * construction. Property initializers run from top to bottom, so each provider must stay below
   * the providers it passes on.
   */
  class ApplicationComponentImpl(
    analyticsModule: AnalyticsModule,
    @JvmField val applicationModule: ApplicationModule,
    @JvmField val coreModule: CoreModule,
    databaseModule: DatabaseModule,
    @JvmField val repositoriesModule: RepositoriesModule,
    notificationsModule: NotificationsModule,
  ) : ApplicationComponent {
    /**
     * Memoized source of the Application. Every provider that needs a Context receives this
     * wrapper, so they all see the single instance that ApplicationModule returns on the first
     * get().
     */
    @JvmField
    var applicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory(applicationModule))

    /**
     * Builds AppDatabase from the Application once. Local data sources, repositories that take
     * databaseProvider and the appDatabase getter all receive the same database object.
     */
    @JvmField
    var databaseProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesDatabaseFactory(databaseModule,
        applicationProvider))

    /**
     * Not wrapped in DoubleCheck, so every get() calls ApplicationModule's method again.
     * authenticationRepositoryProvider reads applicationScope from whatever object that call
     * returns.
     */
    @JvmField
    var provideApplicationCoroutineScopeProvider =
        ApplicationModule_ProvideApplicationCoroutineScopeFactory(applicationModule)

    /**
     * Memoized datastore manager built from the Application. It is one of the most widely shared
     * inputs, reaching the network client, analytics data, many repositories and several directly
     * constructed objects.
     */
    @JvmField
    var getDatastoreManagerProvider =
        DoubleCheck.provider(CoreModule_GetDatastoreManagerFactory(coreModule, applicationProvider))

    /**
     * Needs the database, the coroutine-scope object and the datastore. The scope factory is
     * unmemoized, but this wrapper builds its value once, so the factory is consulted only during
     * that single construction.
     */
    @JvmField
    var provideAppDataProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideAppDataProviderFactory(analyticsModule,
        databaseProvider, provideApplicationCoroutineScopeProvider, getDatastoreManagerProvider))

    /**
     * On the first get(), the chain resolves as follows: the Application is obtained, then the
     * database is built from it, the datastore from the Application, the app data from those two
     * plus the scope object, and finally the analytics manager from the Application and the app
     * data.
     */
    @JvmField
    var provideAnalyticsManagerProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsManagerFactory(analyticsModule,
        applicationProvider, provideAppDataProvider))

    /**
     * Memoized resource provider. Almost every service, repository and core manager below takes
     * it, so it is usually built early in any chain.
     */
    @JvmField
    var getResourceProvider =
        DoubleCheck.provider(CoreModule_GetResourceProviderFactory(coreModule, applicationProvider))

    /**
     * The performance monitor depends on the Application and the resources. It is passed to the
     * remote config, the router, ads, payments helpers and several repositories.
     */
    @JvmField
    var getPerformanceMonitorProvider =
        DoubleCheck.provider(CoreModule_GetPerformanceMonitorFactory(coreModule,
        applicationProvider, getResourceProvider))

    /**
     * Remote config is built from the performance monitor alone. The first get() therefore also
     * builds the Application, the resources and the monitor if they do not exist yet.
     */
    @JvmField
    var getRemoteConfigProvider =
        DoubleCheck.provider(CoreModule_GetRemoteConfigProviderFactory(coreModule,
        getPerformanceMonitorProvider))

    /**
     * Not memoized, so CoreModule's method runs on every get(). The ioScheduler and
     * storeRepository getters do not use this field; they read Dispatchers.IO directly.
     */
    @JvmField
    var getIODispatcherProvider = CoreModule_GetIODispatcherFactory(coreModule)

    @JvmField
    var getNetworkMonitorProvider =
        DoubleCheck.provider(CoreModule_GetNetworkMonitorFactory(coreModule, applicationProvider))

    /**
     * Memoized network client built from the datastore, the network monitor and the Application.
     * Each service provider below that takes it shares this one client, which is created the first
     * time any of those services is requested.
     */
    @JvmField
    var getNetworkClientProvider =
        DoubleCheck.provider(CoreModule_GetNetworkClientFactory(coreModule,
        getDatastoreManagerProvider, getNetworkMonitorProvider, applicationProvider))

    /**
     * First link of the router chain: this token service feeds the router repository, and that
     * repository feeds provideNavigationRouterProvider.
     */
    @JvmField
    var provideCategorySeoTokenServiceProvider =
        DoubleCheck.provider(CoreModule_ProvideCategorySeoTokenServiceFactory(coreModule,
        getResourceProvider, getNetworkClientProvider))

    @JvmField
    var provideNavigationRouterRepositoryProvider =
        DoubleCheck.provider(CoreModule_ProvideNavigationRouterRepositoryFactory(coreModule,
        provideCategorySeoTokenServiceProvider))

    /**
     * The router receives the unmemoized IO dispatcher factory, but because this wrapper builds
     * the router once, that factory is consulted only during that single construction. The
     * navigationRouterProvider getter returns this instance.
     */
    @JvmField
    var provideNavigationRouterProvider =
        DoubleCheck.provider(CoreModule_ProvideNavigationRouterFactory(coreModule,
        getIODispatcherProvider, provideNavigationRouterRepositoryProvider, getResourceProvider,
        getPerformanceMonitorProvider))

    @JvmField
    var getDeepLinkNavigationProvider =
        DoubleCheck.provider(CoreModule_GetDeepLinkNavigationFactory(coreModule, getResourceProvider))

    /**
     * Memoized bot protection manager. Besides the auth manager, it is passed to the brands,
     * account, checkout, cart, favorites, reservation, credit-account and delivery-method
     * services, so they all share one instance.
     */
    @JvmField
    var provideBotProtectionManagerProvider =
        DoubleCheck.provider(CoreModule_ProvideBotProtectionManagerFactory(coreModule,
        applicationProvider, getResourceProvider))

    /**
     * Needs the Application, the resources, the datastore and the bot protection manager. It is
     * consumed only by authenticationRepositoryProvider here.
     */
    @JvmField
    var getAuth0ManagerAndroidProvider =
        DoubleCheck.provider(CoreModule_GetAuth0ManagerFactory(coreModule, applicationProvider,
        getResourceProvider, getDatastoreManagerProvider, provideBotProtectionManagerProvider))

    /**
     * Takes no dependencies beyond the module. Being memoized, it gives the
     * checkoutSessionRepository getter, checkoutSessionUtil and the auth repository the same
     * session repository.
     */
    @JvmField
    var getCheckoutSessionRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideCheckoutSessionRepositoryFactory(repositoriesModule))

    @JvmField
    var providesAuthenticationServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAuthenticationServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    /**
     * Feature flags come from the resources plus remote config. Since remote config pulls in the
     * performance monitor, the first flag lookup can build that whole chain.
     */
    @JvmField
    var getFeatureFlagRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_GetFeatureFlagRepositoryFactory(repositoriesModule,
        getResourceProvider, getRemoteConfigProvider))

    /**
     * Has the widest dependency list in the component. It is also an input to many services below,
     * including move, brands, account, checkout, PayPal, cart, loyalty, favorites, orders,
     * reservations, athlete, payments, credit, subscription and delivery method. Requesting any of
     * those the first time therefore builds this repository too. The inline Provider reads
     * applicationScope from a fresh call of the unmemoized scope factory whenever it is asked.
     */
    @JvmField
    var authenticationRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAuthenticationRepositoryFactory(repositoriesModule,
        applicationProvider, databaseProvider, getResourceProvider,
        Provider { provideApplicationCoroutineScopeProvider.get().applicationScope }, getDatastoreManagerProvider,
        getAuth0ManagerAndroidProvider, getCheckoutSessionRepositoryProvider,
        getPerformanceMonitorProvider, provideAnalyticsManagerProvider, getIODispatcherProvider,
        providesAuthenticationServiceProvider, getFeatureFlagRepositoryProvider))

    /**
     * Memoized from the Application and the performance monitor. It serves the accertifyManager
     * getter and the product reservations repository.
     */
    @JvmField
    var getAccertifyManagerProvider =
        DoubleCheck.provider(CoreModule_GetAccertifyManagerFactory(coreModule, applicationProvider,
        getPerformanceMonitorProvider))

    @JvmField
    var getQRCodeCreatorProvider =
        DoubleCheck.provider(CoreModule_GetQRCodeCreatorFactory(coreModule))

    /**
     * Feeds both the productRatingsManager getter and the product detail repository, which
     * therefore share one ratings manager.
     */
    @JvmField
    var getProductRatingManagerProvider =
        DoubleCheck.provider(CoreModule_GetProductRatingManagerFactory(coreModule,
        applicationProvider, getPerformanceMonitorProvider))

    @JvmField
    var getSupportAndFeedbackManagerProvider =
        DoubleCheck.provider(CoreModule_GetSupportAndFeedbackManagerFactory(coreModule,
        applicationProvider))

    /**
     * This encryptor provider is what the securePaymentManager getter returns. It is also passed
     * to the payments repository, so card encryption and that getter use one instance.
     */
    @JvmField
    var getSecureCardEncryptorProvider =
        DoubleCheck.provider(CoreModule_GetSecureCardEncryptorFactory(coreModule, getResourceProvider))

    /**
     * Not memoized, so every get() calls CoreModule's method again. It is passed to device
     * registration, move, account local data, recommendations, checkout, reservations and the
     * same-day text repository. The deviceInformationManager getter builds its own instance
     * instead of reading this field.
     */
    @JvmField
    var getDeviceInformationManagerProvider =
        CoreModule_GetDeviceInformationManagerFactory(coreModule, applicationProvider,
        getDatastoreManagerProvider)

    @JvmField
    var getDeviceRegistrationServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesDeviceRegistrationServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    /**
     * The push notification manager depends only on the analytics manager. Its first get() builds
     * the analytics chain traced above.
     */
    @JvmField
    var getPushNotificationManagerProvider =
        DoubleCheck.provider(NotificationsModule_GetPushNotificationManagerFactory(notificationsModule,
        provideAnalyticsManagerProvider))

    /**
     * Device registration joins the datastore, device information, authentication, its network
     * service and push notifications. Its first get() therefore builds the auth repository and the
     * network client as well.
     */
    @JvmField
    var providesDeviceRegistrationRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesDeviceRegistrationRepositoryFactory(repositoriesModule,
        getDatastoreManagerProvider, getDeviceInformationManagerProvider,
        authenticationRepositoryProvider, getDeviceRegistrationServiceProvider,
        getPushNotificationManagerProvider))

    @JvmField
    var providesMoveServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesMoveServiceFactory(repositoriesModule,
        authenticationRepositoryProvider, getResourceProvider, getNetworkClientProvider))

    @JvmField
    var providesTrackerServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesTrackerServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    /**
     * The move repository combines two network services with the device information, the database,
     * the datastore and authentication. The move service itself also depends on the auth
     * repository.
     */
    @JvmField
    var providesMoveRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesMoveRepositoryFactory(repositoriesModule,
        providesMoveServiceProvider, providesTrackerServiceProvider, getResourceProvider,
        getDeviceInformationManagerProvider, databaseProvider, getDatastoreManagerProvider,
        authenticationRepositoryProvider))

    /**
     * Unlike most repositories here, this one takes remote config instead of a network service.
     */
    @JvmField
    var providesMoveDetailsRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesMoveDetailsRepositoryFactory(repositoriesModule,
        getResourceProvider, getRemoteConfigProvider))

    @JvmField
    var providesBrandsServicesProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesBrandsServicesFactory(repositoriesModule,
        authenticationRepositoryProvider, getResourceProvider, getNetworkClientProvider,
        provideBotProtectionManagerProvider))

    /**
     * The brands repository reads the database, its service and authentication. Both
     * injectOnBoardingActivity and the brandsRepository getter receive this memoized instance.
     */
    @JvmField
    var providesBrandsRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesBrandsRepositoryFactory(repositoriesModule,
        databaseProvider, providesBrandsServicesProvider, authenticationRepositoryProvider,
        getResourceProvider))

    @JvmField
    var providesAccountServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAccountServiceFactory(repositoriesModule,
        getNetworkClientProvider, getResourceProvider, authenticationRepositoryProvider,
        provideBotProtectionManagerProvider))

    @JvmField
    var providesAccountLocalDataSourceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAccountLocalDataSourceFactory(repositoriesModule,
        databaseProvider, getDatastoreManagerProvider, getDeviceInformationManagerProvider))

    /**
     * The account repository wires its service, a local data source (database, datastore, device
     * information), analytics and push notifications. HomeViewModel receives this same provider.
     */
    @JvmField
    var provideAccountRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAccountRepositoryFactory(repositoriesModule,
        providesAccountServiceProvider, providesAccountLocalDataSourceProvider,
        provideAnalyticsManagerProvider, getPushNotificationManagerProvider))

    @JvmField
    var getHomrServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesHomrServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    @JvmField
    var getAEMServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAEMServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    /**
     * The content repository draws on two network services together with feature flags, the
     * resources and the datastore.
     */
    @JvmField
    var provideContentRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesContentRepositoryFactory(repositoriesModule,
        getHomrServiceProvider, getAEMServiceProvider, getFeatureFlagRepositoryProvider,
        getResourceProvider, getDatastoreManagerProvider))

    @JvmField
    var getDeeplinkIntegratorProvider =
        DoubleCheck.provider(CoreModule_GetDeeplinkIntegratorFactory(coreModule, applicationProvider))

    /**
     * The deeplink manager wraps the integrator built from the Application. It is read by the
     * splash activity injection and by the deeplinkManager getter.
     */
    @JvmField
    var getDeeplinkManagerProvider =
        DoubleCheck.provider(CoreModule_GetDeeplinkManagerFactory(coreModule,
        getDeeplinkIntegratorProvider, getResourceProvider))

    @JvmField
    var providesProductRecommendationServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesProductRecommendationServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    /**
     * Not memoized, so each get() calls RepositoriesModule's method again. It is used only by
     * getStoreRepositoryImpProvider.
     */
    @JvmField
    var provideStoreServiceProvider =
        RepositoriesModule_ProvideStoreServiceFactory(repositoriesModule, getResourceProvider,
        getNetworkClientProvider)

    @JvmField
    var providesStoreLocalDataSourceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesStoreLocalDataSourceFactory(repositoriesModule,
        databaseProvider, getDatastoreManagerProvider))

    @JvmField
    var getInStoreTrackerProvider =
        DoubleCheck.provider(CoreModule_GetInStoreTrackerFactory(coreModule, applicationProvider,
        getResourceProvider))

    /**
     * Memoized and shared, so the store repository and the product availability repository work
     * against the same availability service.
     */
    @JvmField
    var provideProductAvailabilityServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideProductAvailabilityServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    @JvmField
    internal var providesStoreMapFileManagerProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesStoreMapFileManagerFactory(repositoriesModule,
        applicationProvider))

    /**
     * The map cache manager depends on the internal file manager above, the IO dispatcher factory
     * and the Application.
     */
    @JvmField
    var providesStoreMapCacheManagerProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesStoreMapCacheManagerFactory(repositoriesModule,
        getIODispatcherProvider, providesStoreMapFileManagerProvider, applicationProvider))

    /**
     * Not memoized, so each get() calls the module's store method again with these eleven inputs.
     * Memoized consumers, such as recommendations, sponsored products and product detail, ask
     * once. HomeViewModel_Factory can ask on every view-model creation.
     */
    @JvmField
    var getStoreRepositoryImpProvider =
        RepositoriesModule_ProvideStoreRepositoryFactory(repositoriesModule, getIODispatcherProvider,
        provideStoreServiceProvider, getResourceProvider, providesStoreLocalDataSourceProvider,
        provideAnalyticsManagerProvider, getFeatureFlagRepositoryProvider,
        getPerformanceMonitorProvider, getInStoreTrackerProvider,
        provideProductAvailabilityServiceProvider, providesStoreMapCacheManagerProvider)

    @JvmField
    var providesProductRecommendationRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesProductRecommendationRepositoryFactory(repositoriesModule,
        providesProductRecommendationServiceProvider, getDeviceInformationManagerProvider,
        getDatastoreManagerProvider, getResourceProvider, getFeatureFlagRepositoryProvider,
        getStoreRepositoryImpProvider))

    /**
     * The checkout service needs authentication, the datastore, remote config and bot protection
     * in addition to the network client and resources.
     */
    @JvmField
    var provideCheckoutServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideCheckoutServiceFactory(repositoriesModule,
        getNetworkClientProvider, getResourceProvider, authenticationRepositoryProvider,
        getDatastoreManagerProvider, getRemoteConfigProvider, provideBotProtectionManagerProvider))

    /**
     * The checkout repository adds the IO dispatcher, the performance monitor and device
     * information on top of the checkout service.
     */
    @JvmField
    var provideCheckoutRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideCheckoutRepositoryFactory(repositoriesModule,
        getIODispatcherProvider, provideCheckoutServiceProvider, getPerformanceMonitorProvider,
        getDeviceInformationManagerProvider, getDatastoreManagerProvider, getResourceProvider))

    @JvmField
    var provideExternalCommsServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideExternalCommsServiceFactory(repositoriesModule,
        getNetworkClientProvider, getResourceProvider))

    @JvmField
    var provideExternalCommsRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideExternalCommsRepositoryFactory(repositoriesModule,
        provideExternalCommsServiceProvider))

    /**
     * The PayPal service takes authentication, the datastore and remote config. The repository
     * below wraps it with the resources.
     */
    @JvmField
    var getPaypalServiceProvider =
        DoubleCheck.provider(RepositoriesModule_GetPaypalServiceFactory(repositoriesModule,
        getResourceProvider, authenticationRepositoryProvider, getDatastoreManagerProvider,
        getNetworkClientProvider, getRemoteConfigProvider))

    @JvmField
    var getPaypalRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_GetPaypalRepositoryFactory(repositoriesModule,
        getPaypalServiceProvider, getResourceProvider))

    /**
     * Takes no dependencies beyond the module. The payPalProvider getter returns this memoized
     * object.
     */
    @JvmField
    var getPayPalProviderProvider =
        DoubleCheck.provider(RepositoriesModule_GetPayPalProviderFactory(repositoriesModule))

    @JvmField
    var providesCartServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesCartServiceFactory(repositoriesModule,
        getResourceProvider, authenticationRepositoryProvider, getDatastoreManagerProvider,
        getRemoteConfigProvider, getNetworkClientProvider, provideBotProtectionManagerProvider))

    /**
     * A first cart request resolves as follows. The cart service is built first, which needs the
     * resources, then the auth repository with its full chain, then the datastore, remote config,
     * the network client and bot protection. The repository then adds the datastore, the resources
     * and the performance monitor.
     */
    @JvmField
    var getCartRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_GetCartRepositoryFactory(repositoriesModule,
        providesCartServiceProvider, getDatastoreManagerProvider, getResourceProvider,
        getPerformanceMonitorProvider))

    @JvmField
    var providesLoyaltyServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesLoyaltyServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    @JvmField
    var providesLoyaltyRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesLoyaltyRepositoryFactory(repositoriesModule,
        providesLoyaltyServiceProvider, getDatastoreManagerProvider,
        authenticationRepositoryProvider))

    @JvmField
    var provideFavoriteServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideFavoriteServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider, provideBotProtectionManagerProvider,
        authenticationRepositoryProvider))

    @JvmField
    var provideFavoritesLocalDataSourceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideFavoritesLocalDataSourceFactory(repositoriesModule,
        databaseProvider))

    /**
     * The favorites repository receives the database directly and also through the favorites local
     * data source, alongside the service, authentication and the performance monitor.
     */
    @JvmField
    var provideFavoritesRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideFavoritesRepositoryFactory(repositoriesModule,
        databaseProvider, provideFavoriteServiceProvider, authenticationRepositoryProvider,
        provideFavoritesLocalDataSourceProvider, getPerformanceMonitorProvider))

    @JvmField
    var provideImageSliderServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideImageSliderServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    @JvmField
    var provideImageSliderRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideImageSliderRepositoryFactory(repositoriesModule,
        getResourceProvider, provideImageSliderServiceProvider))

    @JvmField
    var provideOrderServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideOrderServiceFactory(repositoriesModule,
        authenticationRepositoryProvider, getResourceProvider, getNetworkClientProvider))

    @JvmField
    var provideOrdersRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideOrdersRepositoryFactory(repositoriesModule,
        getResourceProvider, provideOrderServiceProvider, getPerformanceMonitorProvider))

    @JvmField
    var getSponsoredProductsServiceProvider =
        DoubleCheck.provider(RepositoriesModule_GetSponsoredProductsServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    /**
     * Sponsored products combine the datastore, their service, the favorites repository and the
     * unmemoized store repository factory.
     */
    @JvmField
    var getSponsoredProductsRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_GetSponsoredProductsRepositoryFactory(repositoriesModule,
        getDatastoreManagerProvider, getSponsoredProductsServiceProvider,
        provideFavoritesRepositoryProvider, getStoreRepositoryImpProvider))

    @JvmField
    var getProductReservationsServiceProvider =
        DoubleCheck.provider(RepositoriesModule_GetProductReservationsServiceFactory(repositoriesModule,
        authenticationRepositoryProvider, getResourceProvider, getNetworkClientProvider,
        provideBotProtectionManagerProvider))

    @JvmField
    var providesAthleteManagementServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAthleteManagementServiceFactory(repositoriesModule,
        authenticationRepositoryProvider, getResourceProvider, getNetworkClientProvider))

    @JvmField
    var provideAthleteManagementLocalDataSourceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideAthleteManagementLocalDataSourceFactory(repositoriesModule,
        databaseProvider))

    /**
     * The athlete repository uses the account service as well as its own service, so a first
     * request can build both services and the auth repository.
     */
    @JvmField
    var providesAthleteManagementRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidesAthleteManagementRepositoryFactory(repositoriesModule,
        providesAthleteManagementServiceProvider, providesAccountServiceProvider,
        getResourceProvider, provideAthleteManagementLocalDataSourceProvider))

    @JvmField
    var providePaymentsServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidePaymentsServiceFactory(repositoriesModule,
        authenticationRepositoryProvider, getResourceProvider, getDatastoreManagerProvider,
        getNetworkClientProvider, getRemoteConfigProvider))

    /**
     * The payments repository joins authentication, the payments service and the card encryptor
     * shared with securePaymentManager.
     */
    @JvmField
    var providePaymentsRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvidePaymentsRepositoryFactory(repositoriesModule,
        authenticationRepositoryProvider, providePaymentsServiceProvider,
        getSecureCardEncryptorProvider))

    /**
     * The reservations repository depends on the athlete and payments repositories and on the
     * accertify manager. A first get() can therefore resolve most of the payment and account
     * chains at once.
     */
    @JvmField
    var getProductReservationsRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_GetProductReservationsRepositoryFactory(repositoriesModule,
        getProductReservationsServiceProvider, getFeatureFlagRepositoryProvider,
        getDeviceInformationManagerProvider, providesAthleteManagementRepositoryProvider,
        providePaymentsRepositoryProvider, authenticationRepositoryProvider,
        getAccertifyManagerProvider))

    @JvmField
    var provideCreditAccountServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideCreditAccountServiceFactory(repositoriesModule,
        getResourceProvider, authenticationRepositoryProvider, getNetworkClientProvider,
        provideBotProtectionManagerProvider))

    @JvmField
    var provideCreditAccountRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideCreditAccountRepositoryFactory(repositoriesModule,
        provideCreditAccountServiceProvider))

    @JvmField
    var provideProductDetailServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideProductDetailServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    /**
     * Product detail depends on the reservations repository and the store repository factory. It
     * is one of the deepest chains in the component.
     */
    @JvmField
    var provideProductDetailRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideProductDetailRepositoryFactory(repositoriesModule,
        provideProductDetailServiceProvider, getStoreRepositoryImpProvider,
        getProductReservationsRepositoryProvider, getFeatureFlagRepositoryProvider,
        getResourceProvider, getPerformanceMonitorProvider, getProductRatingManagerProvider))

    @JvmField
    var getSubscriptionInfoServiceProvider =
        DoubleCheck.provider(RepositoriesModule_GetSubscriptionInfoServiceFactory(repositoriesModule,
        authenticationRepositoryProvider, getResourceProvider, getNetworkClientProvider))

    @JvmField
    var provideSubscriptionInfoRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideSubscriptionInfoRepositoryFactory(repositoriesModule,
        getSubscriptionInfoServiceProvider))

    @JvmField
    var provideDeliveryZipcodeRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideDeliveryZipcodeRepositoryFactory(repositoriesModule,
        getDatastoreManagerProvider))

    /**
     * The availability repository takes the shared availability service, feature flags and the
     * zipcode repository, which is built from the datastore alone.
     */
    @JvmField
    var provideProductAvailabilityRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideProductAvailabilityRepositoryFactory(repositoriesModule,
        provideProductAvailabilityServiceProvider, getFeatureFlagRepositoryProvider,
        provideDeliveryZipcodeRepositoryProvider))

    /**
     * The same-day text repository relies on the resources, remote config and the unmemoized
     * device information factory.
     */
    @JvmField
    var provideSameDayDeliveryRowModelTextRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideSameDayDeliveryRowModelTextRepositoryFactory(repositoriesModule,
        getResourceProvider, getRemoteConfigProvider, getDeviceInformationManagerProvider))

    @JvmField
    var provideSearchProductServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideSearchProductServiceFactory(repositoriesModule,
        getResourceProvider, getNetworkClientProvider))

    @JvmField
    var provideSearchLocalDataSourceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideSearchLocalDataSourceFactory(repositoriesModule,
        databaseProvider))

    /**
     * The search repository pairs the search network service with a local data source backed by
     * the shared database.
     */
    @JvmField
    var provideSearchProductRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideSearchProductRepositoryFactory(repositoriesModule,
        provideSearchProductServiceProvider, provideSearchLocalDataSourceProvider))

    @JvmField
    var provideDeliveryMethodServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideDeliveryMethodServiceFactory(repositoriesModule,
        getResourceProvider, authenticationRepositoryProvider, getDatastoreManagerProvider,
        getNetworkClientProvider, getRemoteConfigProvider, provideBotProtectionManagerProvider))

    @JvmField
    var provideDeliveryMethodRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideDeliveryMethodRepositoryFactory(repositoriesModule,
        provideDeliveryMethodServiceProvider))

    /**
     * The threeDSPaymentProvider getter returns what this provider builds from the Application,
     * the performance monitor and the resources.
     */
    @JvmField
    var providesThreeDsHelperProvider =
        DoubleCheck.provider(CoreModule_ProvidesThreeDsHelperFactory(coreModule, applicationProvider,
        getPerformanceMonitorProvider, getResourceProvider))

    @JvmField
    var provideCategoryServiceProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideCategoryServiceFactory(repositoriesModule,
        getNetworkClientProvider, getResourceProvider))

    /**
     * The category repository takes the IO dispatcher factory and the category service. The
     * categoryRepository getter reads it.
     */
    @JvmField
    var provideCategoryRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideCategoryRepositoryFactory(repositoriesModule,
        getIODispatcherProvider, provideCategoryServiceProvider))

    /**
     * The event tracking manager is built from a Branch integration and a Firebase integration.
     * Both of those are unmemoized inner factories, and the Firebase integration wraps a Firebase
     * analytics factory. They are reached only through this memoized outer provider.
     */
    @JvmField
    var getEventTrackingManagerAndroidProvider =
        DoubleCheck.provider(CoreModule_GetEventTrackingManagerFactory(coreModule,
        CoreModule_GetBranchIntegrationFactory(coreModule, applicationProvider),
        CoreModule_GetFirebaseIntegrationFactory(coreModule,
        CoreModule_GetFirebaseAnalyticsFactory(coreModule))))

    /**
     * Not memoized, so each get() builds a HomeViewModel from these ten providers. Whether one
     * view model is reused is decided by the ViewModel machinery that uses the factory, not by
     * this field.
     */
    @JvmField
    var homeViewModelProvider =
        HomeViewModel_Factory(getDatastoreManagerProvider, provideAccountRepositoryProvider,
        authenticationRepositoryProvider, provideContentRepositoryProvider, getCartRepositoryProvider,
        getStoreRepositoryImpProvider, providesAthleteManagementRepositoryProvider,
        provideFavoritesRepositoryProvider, getIODispatcherProvider, provideAnalyticsManagerProvider)

    /**
     * Builds a one-entry map from HomeViewModel's class to its provider and wraps it in a memoized
     * ViewModelFactory. A view model class missing from this map has no provider here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var viewModelFactoryProvider = run {
      val builder = MapProviderFactory.builder<Class<out ViewModel>, ViewModel>(1)
      // The cast widens the Provider<HomeViewModel> to Provider<ViewModel> for the map. It is
      // unchecked, which is why the annotation above suppresses the warning.
      builder.put(HomeViewModel::class.java, homeViewModelProvider as Provider<ViewModel>)
      DoubleCheck.provider(ViewModelFactory_Factory(builder.build()))
    }

    /**
     * Property getters like this run on every access. For a memoized provider, every access
     * returns the same instance.
     */
    override val sameDayDeliveryRowModelTextRepository:
        SameDayDeliveryRowModelTextRepository get() = provideSameDayDeliveryRowModelTextRepositoryProvider.get()

    override val paypalRepository: PaypalRepository get() = getPaypalRepositoryProvider.get()

    override val loyaltyRepository: LoyaltyRepository get() = providesLoyaltyRepositoryProvider.get()

    override val checkoutRepository: CheckoutRepository get() = provideCheckoutRepositoryProvider.get()

    override val deviceRegistrationRepository: DeviceRegistrationRepository get() =
        providesDeviceRegistrationRepositoryProvider.get()

    override val productRecommendationRepository: ProductRecommendationRepository get() =
        providesProductRecommendationRepositoryProvider.get()

    override val imageSliderRepository: ImageSliderRepository get() =
        provideImageSliderRepositoryProvider.get()

    override val contentRepository: ContentRepository get() = provideContentRepositoryProvider.get()

    override val authenticationRepository: AuthenticationRepository get() =
        authenticationRepositoryProvider.get()

    override val checkoutSessionRepository: CheckoutSessionRepository get() =
        getCheckoutSessionRepositoryProvider.get()

    override val ordersRepository: OrdersRepository get() = provideOrdersRepositoryProvider.get()

    /**
     * Builds a new GoogleAdManagerIntegrator and AdManagerImp on every access, while reusing the
     * memoized Application, resources and performance monitor.
     */
    override val adManager: AdManagerImp get() {
      val application = applicationProvider.get()
      val resourceProvider = getResourceProvider.get()
      val googleAdIntegrator = GoogleAdManagerIntegrator(application, resourceProvider)
      val performanceMonitor = getPerformanceMonitorProvider.get()
      return AdManagerImp(googleAdIntegrator, performanceMonitor)
    }

    /**
     * Returns a new EmailUtils on each access.
     */
    override val emailUtils: EmailUtils get() {
      return EmailUtils()
    }

    override val applicationPerformanceMonitor: ApplicationPerformanceMonitor get() =
        getPerformanceMonitorProvider.get()

    /**
     * Returns Dispatchers.IO itself rather than going through getIODispatcherProvider.
     */
    override val ioScheduler: CoroutineDispatcher get() {
      val dispatcher = Dispatchers.IO
      // Dagger's checkNotNullFromProvides throws NullPointerException if the value were null.
      // Otherwise it returns without effect.
      Preconditions.checkNotNullFromProvides(dispatcher)
      return dispatcher
    }

    override val categoryRepository: CategoryRepository get() = provideCategoryRepositoryProvider.get()

    override val qrCodeCreator: QRCodeCreator get() = getQRCodeCreatorProvider.get()

    override val supportAndFeedbackManager: SupportAndFeedbackManager get() =
        getSupportAndFeedbackManagerProvider.get()

    override val accertifyManager: AccertifyManager get() = getAccertifyManagerProvider.get()

    override val threeDSPaymentProvider: ThreeDSPaymentProvider get() =
        providesThreeDsHelperProvider.get()

    /**
     * Constructs a new AppAuthService around the memoized Application on every access.
     */
    override val appAuthService: AppAuthService get() {
      val application = applicationProvider.get()
      return AppAuthService(application)
    }

    /**
     * Sets three fields on the activity. Callers need this to run before the activity reads any of
     * them.
     */
    override fun injectOnBoardingActivity(activity: OnBoardingActivity) {
      val remoteConfigManager = getRemoteConfigProvider.get()
      // The onboarding config repository is constructed anew for each injection, while the remote
      // config manager it wraps is the shared instance.
      activity.onboardingConfigRepository = OnboardingConfigRepositoryImp(remoteConfigManager)
      activity.datastoreManager = getDatastoreManagerProvider.get()
      activity.brandsRepository = providesBrandsRepositoryProvider.get()
    }

    override val accountRepository: AccountRepository get() = provideAccountRepositoryProvider.get()

    /**
     * Builds a new DeviceInformationManagerImp from the Application and the datastore on each
     * access. It does not read getDeviceInformationManagerProvider.
     */
    override val deviceInformationManager: DeviceInformationManagerImp get() {
      val application = applicationProvider.get()
      val datastoreManager = getDatastoreManagerProvider.get()
      return DeviceInformationManagerImp(application, datastoreManager)
    }

    override val botProtectionManager: BotProtectionManager get() =
        provideBotProtectionManagerProvider.get()

    /**
     * Each of the seven fields comes from a memoized provider, so the splash activity shares these
     * objects with every other consumer of the component.
     */
    override fun injectSplashActivity(activity: SplashActivity) {
      activity.remoteConfigManager = getRemoteConfigProvider.get()
      activity.authenticationRepository = authenticationRepositoryProvider.get()
      activity.datastoreManager = getDatastoreManagerProvider.get()
      activity.deeplinkManager = getDeeplinkManagerProvider.get()
      activity.pushNotificationManager = getPushNotificationManagerProvider.get()
      activity.performanceMonitor = getPerformanceMonitorProvider.get()
      activity.analyticsManager = provideAnalyticsManagerProvider.get()
    }

    override val eventTrackingManager: EventTrackingManager get() =
        getEventTrackingManagerAndroidProvider.get()

    /**
     * Returns the memoized database that the local data sources and repositories also use.
     */
    override val appDatabase: AppDatabase get() = databaseProvider.get()

    override val sponsoredProductsRepository: SponsoredProductsRepository get() =
        getSponsoredProductsRepositoryProvider.get()

    override val deliveryZipcodeRepository: DeliveryZipcodeRepository get() =
        provideDeliveryZipcodeRepositoryProvider.get()

    override val networkClient: NetworkClient get() = getNetworkClientProvider.get()

    override val analyticsManager: AnalyticsManager get() = provideAnalyticsManagerProvider.get()

    /**
     * Each access constructs a new CheckoutSessionUtilImp. It is built from the shared session
     * repository, the resources, Dispatchers.IO, a store repository and remote config.
     */
    override val checkoutSessionUtil: CheckoutSessionUtilImp get() {
      val checkoutSessionRepository = getCheckoutSessionRepositoryProvider.get()
      val resourceProvider = getResourceProvider.get()
      val dispatcher = Dispatchers.IO
      Preconditions.checkNotNullFromProvides(dispatcher)
      // Reads the storeRepository getter, so every access also runs that getter's full store
      // construction.
      val storeRepository = this.storeRepository
      val remoteConfigManager = getRemoteConfigProvider.get()
      return CheckoutSessionUtilImp(checkoutSessionRepository, resourceProvider, dispatcher,
          storeRepository, remoteConfigManager)
    }

    override val productReservationRepository: ProductReservationRepository get() =
        getProductReservationsRepositoryProvider.get()

    override val application: Application get() = applicationProvider.get()

    override val pushNotificationManager: PushNotificationManager get() =
        getPushNotificationManagerProvider.get()

    override val favoritesRepository: FavoritesRepository get() =
        provideFavoritesRepositoryProvider.get()

    override val productRatingsManager: ProductRatingsManager get() =
        getProductRatingManagerProvider.get()

    override val subscriptionInfoRepository: SubscriptionInfoRepository get() =
        provideSubscriptionInfoRepositoryProvider.get()

    /**
     * Returns the object built by the card encryptor provider typed as SecurePaymentManager, the
     * same instance the payments repository holds.
     */
    override val securePaymentManager: SecurePaymentManager get() =
        getSecureCardEncryptorProvider.get()

    override val datastoreManager: DatastoreManager get() = getDatastoreManagerProvider.get()

    override val remoteConfigManager: RemoteConfigManager get() = getRemoteConfigProvider.get()

    override val featureFlagRepository: FeatureFlagRepository get() =
        getFeatureFlagRepositoryProvider.get()

    override val deepLinkNavigation: DeepLinkNavigation get() = getDeepLinkNavigationProvider.get()

    /**
     * Each access builds a new delivery-date service and repository. The network client, zipcode
     * repository and feature flags are shared memoized objects.
     */
    override val estimatedDeliveryDateRepository: EstimatedDeliveryDateRepositoryImpl get() {
      val resourceProvider = getResourceProvider.get()
      val networkClient = getNetworkClientProvider.get()
      val estimateDeliveryDateService = EstimateDeliveryDateServiceImpl(networkClient, resourceProvider)
      val deliveryZipcodeRepository = provideDeliveryZipcodeRepositoryProvider.get()
      // Reads the memoized resource provider a second time, so it is the same object as
      // resourceProvider above.
      val resources = getResourceProvider.get()
      // The locationTranslator getter returns a new LocationTranslatorImp on each call, so every
      // repository built here gets its own translator.
      val locationTranslator = this.locationTranslator
      val featureFlagRepository = getFeatureFlagRepositoryProvider.get()
      return EstimatedDeliveryDateRepositoryImpl(estimateDeliveryDateService,
          deliveryZipcodeRepository, resources, locationTranslator, featureFlagRepository)
    }

    override val brandsRepository: BrandsRepository get() = providesBrandsRepositoryProvider.get()

    override val deeplinkManager: DeeplinkManager get() = getDeeplinkManagerProvider.get()

    /**
     * Sets three fields on the activity. The viewModelFactory is the memoized factory whose map
     * has HomeViewModel as its only entry.
     */
    override fun injectHomeActivity(activity: HomeActivity) {
      activity.authenticationRepository = authenticationRepositoryProvider.get()
      activity.featureFlagRepository = getFeatureFlagRepositoryProvider.get()
      activity.viewModelFactory = viewModelFactoryProvider.get()
    }

    override val resourceProvider: ResourceProvider get() = getResourceProvider.get()

    /**
     * Builds a store repository by calling the module's static provideStoreRepository directly,
     * with Dispatchers.IO and a new StoreServiceImp. It does not use
     * getStoreRepositoryImpProvider. Neither path memoizes, so whether callers share one
     * repository depends on the module method.
     */
    override val storeRepository: StoreRepositoryImp get() {
      val dispatcher = Dispatchers.IO
      Preconditions.checkNotNullFromProvides(dispatcher)
      val resourceProvider = getResourceProvider.get()
      val networkClient = getNetworkClientProvider.get()
      // The remaining arguments match the inputs of getStoreRepositoryImpProvider except the
      // dispatcher and the service, and each of them is a shared memoized instance.
      return RepositoriesModule_ProvideStoreRepositoryFactory.provideStoreRepository(repositoriesModule,
          dispatcher, StoreServiceImp(networkClient, resourceProvider), getResourceProvider.get(),
          providesStoreLocalDataSourceProvider.get(), provideAnalyticsManagerProvider.get(),
          getFeatureFlagRepositoryProvider.get(), getPerformanceMonitorProvider.get(),
          getInStoreTrackerProvider.get(), provideProductAvailabilityServiceProvider.get(),
          providesStoreMapCacheManagerProvider.get())
    }

    override val searchProductRepository: SearchProductRepository get() =
        provideSearchProductRepositoryProvider.get()

    override val navigationRouterProvider: NavigationRouterProvider get() =
        provideNavigationRouterProvider.get()

    /**
     * Returns a new PhoneUtilsImp on each access.
     */
    override val phoneUtils: PhoneUtilsImp get() {
      return PhoneUtilsImp()
    }

    override val externalCommsRepository: ExternalCommsRepository get() =
        provideExternalCommsRepositoryProvider.get()

    override val creditAccountRepository: CreditAccountRepository get() =
        provideCreditAccountRepositoryProvider.get()

    override val deliveryMethodRepository: DeliveryMethodRepository get() =
        provideDeliveryMethodRepositoryProvider.get()

    override val athleteManagementRepository: AthleteManagementRepository get() =
        providesAthleteManagementRepositoryProvider.get()

    override val inStoreTracker: InStoreTracker get() = getInStoreTrackerProvider.get()

    override val productAvailabilityRepository: ProductAvailabilityRepository get() =
        provideProductAvailabilityRepositoryProvider.get()

    override val cartRepository: CartRepository get() = getCartRepositoryProvider.get()

    override val paymentsRepository: PaymentsRepository get() = providePaymentsRepositoryProvider.get()

    override val productDetailRepository: ProductDetailRepository get() =
        provideProductDetailRepositoryProvider.get()

    /**
     * Builds a new LocationTranslatorImp from the Application on every access.
     * estimatedDeliveryDateRepository calls this getter too.
     */
    override val locationTranslator: LocationTranslatorImp get() {
      val application = applicationProvider.get()
      return LocationTranslatorImp(application)
    }

    /**
     * Returns the memoized PayPal provider, which has no dependencies.
     */
    override val payPalProvider: PayPalProvider get() = getPayPalProviderProvider.get()

    override val dispatcher: CoroutineDispatcher get() {
      // the default dispatcher is touched before the main one is resolved
      Dispatchers.Default
      // On Android with the coroutines Android artifact, Dispatchers.Main runs work on the main
      // thread, so code using this getter's dispatcher runs on the UI thread.
      val mainDispatcher = Dispatchers.Main
      Preconditions.checkNotNullFromProvides(mainDispatcher)
      return mainDispatcher
    }
  }
}
