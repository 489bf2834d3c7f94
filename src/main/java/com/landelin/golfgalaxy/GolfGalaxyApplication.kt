/*
 * Serves as the process-wide Application that owns dependency injection and start-up wiring. A
 * single ApplicationComponent is built lazily in the companion object and shared by the whole
 * process. Four private adapter classes pass its members to feature modules through the
 * dependency-provider interfaces those modules declare. Shop, cart, onboarding, account and
 * scheduler components are built on demand and kept in a cache that, in sequential use, holds only
 * the latest one, while notification and reusable-UI components are rebuilt on each request.
 * onCreate initialises managers in a fixed order, ties analytics to activity resume and pause, and
 * starts a watcher that refreshes user data after a later login.
 */
package com.landelin.golfgalaxy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore
import com.landelin.account.di.AccountComponent
import com.landelin.account.di.AccountComponentProvider
import com.landelin.account.di.DaggerAccountComponent
import com.landelin.analytics.AnalyticsManager
import com.landelin.analytics.di.AnalyticsDependencyProvider
import com.landelin.cart.di.CartComponent
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.di.DaggerCartComponent
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.ads.AdManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.auth.OAuth2Service
import com.landelin.core.base.BaseApplication
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.di.CoreDependencyProvider
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.location.LocationTranslator
import com.landelin.core.logger.Logger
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
import com.landelin.core.utils.PhoneUtils
import com.landelin.database.db.AppDatabase
import com.landelin.database.di.DatabaseDependencyProvider
import com.landelin.golfgalaxy.di.ApplicationComponent
import com.landelin.golfgalaxy.di.ApplicationComponentProvider
import com.landelin.golfgalaxy.di.ApplicationModule
import com.landelin.golfgalaxy.di.DaggerApplicationComponent
import com.landelin.notifications.di.DaggerNotificationComponent
import com.landelin.notifications.di.NotificationComponent
import com.landelin.notifications.di.NotificationsComponentProvider
import com.landelin.onboard.di.DaggerOnboardingComponent
import com.landelin.onboard.di.OnboardingComponent
import com.landelin.onboard.di.OnboardingComponentProvider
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
import com.landelin.repositories.di.RepositoriesDependencyProvider
import com.landelin.repositories.edd.EstimatedDeliveryDateRepository
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.image.repository.ImageSliderRepository
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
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
import com.landelin.repositories.preferences.repository.PreferencesRepository
import com.landelin.repositories.preferences.repository.PreferencesRepositoryImpl
import com.landelin.repositories.preferences.service.PreferencesServiceImpl
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.landelin.reusuableui.di.DaggerReusableUIComponent
import com.landelin.reusuableui.di.ReusableUIComponent
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.scheduler.di.DaggerSchedulerComponent
import com.landelin.scheduler.di.SchedulerComponent
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.shop.di.DaggerShopComponent
import com.landelin.shop.di.ShopComponent
import com.landelin.shop.di.ShopComponentProvider
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.model.MelrifenConfig
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Implements eight component-provider interfaces; each getter below answers one of them, including
 * the scheduler getter for SchedulerProvider and the application getter for
 * ApplicationComponentProvider.
 */
class GolfGalaxyApplication : BaseApplication(),
    ShopComponentProvider,
    OnboardingComponentProvider,
    CartComponentProvider,
ReusableUIComponentProvider,
ApplicationComponentProvider,
AccountComponentProvider,
NotificationsComponentProvider,
SchedulerProvider {

    /**
     * Holds cached feature components keyed by ActiveComponent and stored as Any, so each getter
     * casts its own entry back. Every getter that misses clears the whole map before building, so
     * in sequential use the map holds at most one entry: asking for Cart after Shop discards the
     * Shop component, and asking for Shop again builds a new instance rather than reusing the
     * earlier one.
     */
    private val componentCache = ConcurrentHashMap<ActiveComponent, Any>()

    /**
     * True until the login observer in onCreate handles its first emission; it keeps the state
     * present at start-up, for example a stored logged-in state, from triggering the data refresh.
     */
    private var isFirstLoginCheck = true

    /**
     * Returns the cached shop component, or clears whatever feature component was cached and
     * builds one wired to all four providers: analytics, core, database and repositories.
     */
    override fun getShopComponent(): ShopComponent {

        return when {

            componentCache.containsKey(ActiveComponent.Shop) -> {
                componentCache[ActiveComponent.Shop] as ShopComponent
            }

            else -> {
                // Clearing before building is what limits the cache to a single feature component;
                // without this line every feature component built would stay in the map for the
                // life of the process.
                componentCache.clear()
                // Each provider adapter wraps getApplicationComponent(), which returns the same
                // process-wide instance on every call, so these new wrappers all forward to the
                // same underlying objects.
                DaggerShopComponent
                    .Builder()
                    .apply { analyticsDependencyProvider = AnalyticsDependencyProviderImp(getApplicationComponent()) }
                    .apply { coreDependencyProvider = CoreDependenciesProviderImp(getApplicationComponent()) }
                    .apply { databaseDependencyProvider = DatabaseDependencyProviderImp(getApplicationComponent()) }
                    .apply { repositoriesDependencyProvider = RepositoriesDependencyProviderImp(getApplicationComponent()) }
                    .build().also { component ->
                        componentCache[ActiveComponent.Shop] = component
                    }
            }
        }
    }

    /**
     * Not cached and never touches componentCache: every call builds a new notification component,
     * supplied only with analytics and core providers.
     */
    override fun getNotificationComponent(): NotificationComponent {

        return DaggerNotificationComponent
            .builder()
            .apply { analyticsProvider = AnalyticsDependencyProviderImp(getApplicationComponent()) }
            .apply { coreProvider = CoreDependenciesProviderImp(getApplicationComponent()) }
            .build()
    }

    /**
     * Delegates to the companion's lazy builder, passing this Application so that the first call
     * in the process can create ApplicationModule from it.
     */
    override fun getApplicationComponent(): ApplicationComponent {
        return getApplicationComponent(this)
    }

    /**
     * Same cache-or-build pattern as getShopComponent; onboarding gets analytics, core and
     * repositories providers but no database provider.
     */
    override fun getOnboardingComponent(): OnboardingComponent {

        return when {

            componentCache.containsKey(ActiveComponent.Onboarding) -> {
                componentCache[ActiveComponent.Onboarding] as OnboardingComponent
            }

            else -> {
                // Building onboarding evicts any cached shop, cart, account or scheduler
                // component.
                componentCache.clear()
                DaggerOnboardingComponent.builder()
                    .apply { analyticsProvider = AnalyticsDependencyProviderImp(getApplicationComponent()) }
                    .apply { coreProvider = CoreDependenciesProviderImp(getApplicationComponent()) }
                    .apply { repositoriesProvider = RepositoriesDependencyProviderImp(getApplicationComponent()) }
                    .build().also { component ->
                        componentCache[ActiveComponent.Onboarding] = component
                    }
            }
        }

    }

    /**
     * Returns the cached cart component or, on a miss, clears the cache and builds one with all
     * four providers; alternating between cart and any other cached feature therefore rebuilds the
     * component on every switch.
     */
    override fun getCartComponent(): CartComponent {

        return when {

            componentCache.containsKey(ActiveComponent.Cart) -> {

                componentCache[ActiveComponent.Cart] as CartComponent
            }

            else -> {
                componentCache.clear()
                DaggerCartComponent
                    .Builder()
                    .apply { analyticsDependencyProvider = AnalyticsDependencyProviderImp(getApplicationComponent()) }
                    .apply { coreDependencyProvider = CoreDependenciesProviderImp(getApplicationComponent()) }
                    .apply { databaseDependencyProvider = DatabaseDependencyProviderImp(getApplicationComponent()) }
                    .apply { repositoriesDependencyProvider = RepositoriesDependencyProviderImp(getApplicationComponent()) }
                    .build().also { component ->
                        componentCache[ActiveComponent.Cart] = component
                    }
            }
        }

    }

    /**
     * Like getNotificationComponent, this bypasses componentCache: a new reusable-UI component is
     * built on each call, and building it evicts nothing.
     */
    override fun getReusableUiComponent(): ReusableUIComponent {
        return DaggerReusableUIComponent
            .Builder()
            .apply { analyticsDependencyProvider = AnalyticsDependencyProviderImp(getApplicationComponent()) }
            .apply { coreDependencyProvider = CoreDependenciesProviderImp(getApplicationComponent()) }
            .apply { databaseDependencyProvider = DatabaseDependencyProviderImp(getApplicationComponent()) }
            .apply { repositoriesDependencyProvider = RepositoriesDependencyProviderImp(getApplicationComponent()) }
            .build()
    }

    /**
     * Cache-or-build for the scheduler component. The providers are assigned in a different order
     * from the other builders, which makes no difference because each is a separate builder
     * property set before build().
     */
    override fun getSchedulerComponent(): SchedulerComponent {

        return when {
            componentCache.containsKey(ActiveComponent.Scheduler) -> {
                componentCache[ActiveComponent.Scheduler] as SchedulerComponent
            }

            else -> {
                componentCache.clear()
                DaggerSchedulerComponent
                    .Builder()
                    .apply { coreDependencyProvider = CoreDependenciesProviderImp(getApplicationComponent()) }
                    .apply { analyticsDependencyProvider = (AnalyticsDependencyProviderImp(getApplicationComponent())) }
                    .apply { repositoriesDependencyProvider = RepositoriesDependencyProviderImp(getApplicationComponent()) }
                    .apply { databaseDependencyProvider = DatabaseDependencyProviderImp(getApplicationComponent()) }
                    .build().also { component ->
                        componentCache[ActiveComponent.Scheduler] = component
                    }
            }

        }
    }

    /**
     * Cache-or-build for the account component with all four providers; a miss first evicts
     * whichever other feature component was cached.
     */
    override fun getAccountComponent(): AccountComponent {

        return when {

            componentCache.containsKey(ActiveComponent.Account) -> {
                componentCache[ActiveComponent.Account] as AccountComponent
            }

            else -> {
                componentCache.clear()
                DaggerAccountComponent
                    .Builder()
                    .apply { analyticsDependencyProvider = AnalyticsDependencyProviderImp(getApplicationComponent()) }
                    .apply { coreDependencyProvider = CoreDependenciesProviderImp(getApplicationComponent()) }
                    .apply { databaseDependencyProvider = DatabaseDependencyProviderImp(getApplicationComponent()) }
                    .apply { repositoriesDependencyProvider = RepositoriesDependencyProviderImp(getApplicationComponent()) }
                    .build().also { component ->
                        componentCache[ActiveComponent.Account] = component
                    }
            }
        }

    }

    /**
     * Keys for componentCache. Only these five feature components have an entry, so notification
     * and reusable-UI components can never be cached there.
     */
    enum class ActiveComponent {
        Shop, Cart, Onboarding, Account, Scheduler
    }

    /**
     * Runs once per process start. The application reference, splash class and MobileCore
     * registration are set before the component graph is built and used, and the background jobs
     * below are launched without onCreate waiting for them.
     */
    override fun onCreate() {
        super.onCreate()
        // Sets the instance field before any component is created here, so code reached during the
        // steps below can already read it.
        instance = this
        // Records SplashActivity in splashActivityClass for code that reads it from there.
        splashActivityClass = SplashActivity::class.java
        // Registers this Application with the MobileCore SDK before the component graph and its
        // managers are created below.
        MobileCore.setApplication(this)

        // Builds the shared component if no earlier call has; every later call, in onCreate or
        // elsewhere, returns this same object.
        val appComponent = getApplicationComponent()
      
        // Bot protection is set up synchronously on the main thread, ahead of the analytics and
        // support calls that follow.
        appComponent.botProtectionManager.initialize()
        // Turns analytics debug logging off explicitly at every launch.
        appComponent.analyticsManager.setDebugLogging(false)

        // Initialised on the main thread; the core provider adapter later hands this same instance
        // to feature modules.
        appComponent.supportAndFeedbackManager.initialize()

        // The outfit-data SDK (complete the set) under the client name its outfit requests carry. It accepts one
        // configuration a process; a host that runs the Application again in the same process keeps the first.
        if (ConfigManager.config == null) MelrifenData.initialize(this, MelrifenConfig(clientName = getString(R.string.melrifen_username)))

        // A new MainScope is created and never kept or cancelled, so this job runs to completion
        // independent of any activity. Inside it the two calls run in sequence: the push token
        // sync starts only after accertifyManager.initialize() returns.
        MainScope().launch(Dispatchers.IO) {
            appComponent.accertifyManager.initialize()
            appComponent.pushNotificationManager.syncPushToken()
        }

        appComponent.remoteConfigManager.enableDebugMode()

        // The monitor is initialised before the session label is set on it below.
        appComponent.applicationPerformanceMonitor.initialize()
        // The simple name of the component's runtime class; simpleName is null for anonymous
        // classes, in which case the elvis below passes an empty label.
        val componentName = appComponent::class.simpleName
        appComponent.applicationPerformanceMonitor
            .setSessionLabel(componentName ?: "", "GolfGalaxy Application")

        // In-store tracking is initialised here; initializeTracker later asks the same tracker for
        // a location check.
        appComponent.inStoreTracker.initialize()

        // Ad setup runs only when this feature flag is on; with it off, adManager is not
        // initialised from onCreate.
        if (appComponent.featureFlagRepository.isDicksMediaNetworkEnabled()) {

            // Same detached MainScope pattern as above: the ad setup runs on the IO dispatcher,
            // and onCreate carries on without waiting for it.
            MainScope().launch(Dispatchers.IO) {
                // initialize() returns whether setup succeeded; a false result is neither logged
                // nor retried here.
                val initialized = appComponent.adManager.initialize()
                if (initialized) {
                    Logger.log("AdManager", "Ad Manager initialized")
                }
            }
        }

        // The deep-link manager is resumed and then its pending state is cleared, in that order,
        // at every process start.
        val deepLinkManager = getApplicationComponent().deeplinkManager
        deepLinkManager.onResume()
        deepLinkManager.clearPending()

        // Read once and captured, so the callbacks below all use the same analytics manager.
        val analyticsManager = getApplicationComponent().analyticsManager
        // The callbacks fire for every activity in the process. Moving from one activity to
        // another pauses the old one before resuming the new one, so analytics sees
        // pauseLifecycle() followed by start().
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // start() runs on every resume, including returns from the background and each switch
            // between activities.
            override fun onActivityResumed(activity: Activity) {
                analyticsManager.start()
            }

            // Paired with start() above; all other lifecycle events are left empty.
            override fun onActivityPaused(activity: Activity) {
                analyticsManager.pauseLifecycle()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })

        // Refreshes the user's data on each login that happens after the first emitted state.
        MainScope().launch(Dispatchers.IO) {
            // distinctUntilChanged drops repeated values, so only real changes of state reach the
            // block, and collectLatest cancels a refresh still running when a newer state arrives.
            // The isLoggedIn == true test treats null as logged out. Example: emissions true at
            // start-up, then false, then true run the refresh only for the third, since the first
            // one only clears isFirstLoginCheck.
            appComponent.datastoreManager.observeUserLoggedIn().distinctUntilChanged().collectLatest { isLoggedIn ->
                if (isLoggedIn == true && !isFirstLoginCheck) {
                    // fetchAccount is not wrapped, so an exception here skips the profile fetch
                    // and every later step for this emission.
                    appComponent.accountRepository.fetchAccount()
                    // Only the profile fetch is wrapped in runCatching, so its failure is
                    // swallowed and the remaining steps still run.
                    runCatching { appComponent.accountRepository.fetchProfile() }
                    // After each later login the notification preference is set to false through
                    // the athlete management repository.
                    appComponent.athleteManagementRepository.updateNotificationPreference(false)
                    // Addresses and then the cart are refreshed, one after another, after the
                    // account and profile.
                    appComponent.accountRepository.fetchAddresses()
                    appComponent.cartRepository.refreshCart()
                    // All favourite products are updated first and then synced, both on the same
                    // favoritesRepository.
                    with(appComponent.favoritesRepository) {
                        updateAllFavoriteProducts()
                        syncFavorites()
                    }
                }
                // Set after every emission whatever its value, so only the very first emission is
                // skipped; it is written from the IO coroutine.
                isFirstLoginCheck = false
            }
        }

    }

    /**
     * Answers BaseApplication's device-information hook with the device ID from
     * deviceInformationManager; the return type is Any?, so the caller receives it untyped.
     */
    override suspend fun fetchDeviceInformation(): Any? {
        return getApplicationComponent().deviceInformationManager.getDeviceId()
    }

    /**
     * Answers the tracker hook by asking inStoreTracker for a single location check relative to
     * nearby geofences.
     */
    override fun initializeTracker() {
        getApplicationComponent().inStoreTracker.singleLocationTrackRelativeToNearbyGeofences()
    }

    /**
     * Returns the same performance monitor that onCreate initialised and labelled.
     */
    override fun getPerformanceMonitor(): ApplicationPerformanceMonitor {
        return getApplicationComponent().applicationPerformanceMonitor
    }

    /**
     * Adapts the ApplicationComponent to the analytics module's provider interface by handing out
     * its analyticsManager.
     */
    private class AnalyticsDependencyProviderImp(private val appComponent: ApplicationComponent) :
        AnalyticsDependencyProvider {
        override fun getAnalyticsManager(): AnalyticsManager {
            return appComponent.analyticsManager
        }
    }

    /**
     * Forwards each core dependency to the ApplicationComponent through custom getters, so every
     * access reads the component again rather than holding its own reference. Several names differ
     * between the two sides: performanceMonitor reads applicationPerformanceMonitor,
     * defaultDispatcher reads dispatcher, ioDispatcher reads ioScheduler and oAuth2Service reads
     * appAuthService.
     */
    private class CoreDependenciesProviderImp(private val appComponent: ApplicationComponent) :
        CoreDependencyProvider {

        override val adManager: AdManager get() {
            return appComponent.adManager
        }

        override val application: Application get() {
            return appComponent.application
        }

        override val datastoreManager: DatastoreManager get() {
            return appComponent.datastoreManager
        }

        override val resourceProvider: ResourceProvider get() {
            return appComponent.resourceProvider
        }

        override val emailUtils: EmailUtils get() {
            return appComponent.emailUtils
        }

        override val phoneUtils: PhoneUtils get() {
            return appComponent.phoneUtils
        }

        override val performanceMonitor: ApplicationPerformanceMonitor get() {
            return appComponent.applicationPerformanceMonitor
        }

        override val defaultDispatcher: CoroutineDispatcher get() {
            return appComponent.dispatcher
        }

        override val ioDispatcher: CoroutineDispatcher get() {
            return appComponent.ioScheduler
        }

        override val inStoreTracker: InStoreTracker get() {
            return appComponent.inStoreTracker
        }

        override val supportAndFeedbackManager: SupportAndFeedbackManager get() {
            return appComponent.supportAndFeedbackManager
        }

        override val deepLinkNavigation: DeepLinkNavigation get() {
            return appComponent.deepLinkNavigation
        }

        override val oAuth2Service: OAuth2Service get() {
            return appComponent.appAuthService
        }

        override val remoteConfigManager: RemoteConfigManager get() {
            return appComponent.remoteConfigManager
        }

        override val productRatingsManager: ProductRatingsManager get() {
            return appComponent.productRatingsManager
        }

        override val accertifyManager: AccertifyManager get() {
            return appComponent.accertifyManager
        }

        override val navigationRouterProvider: NavigationRouterProvider get() {
            return appComponent.navigationRouterProvider
        }

        override val deviceInformationManager: DeviceInformationManager get() {
            return appComponent.deviceInformationManager
        }

        override val qrCodeCreator: QRCodeCreator get() {
            return appComponent.qrCodeCreator
        }

        override val securePaymentManager: SecurePaymentManager get() {
            return appComponent.securePaymentManager
        }

        override val threeDSPaymentProvider: ThreeDSPaymentProvider get() {
            return appComponent.threeDSPaymentProvider
        }

        override val eventTrackingManager: EventTrackingManager get() {
            return appComponent.eventTrackingManager
        }

        override val networkClient: NetworkClient get() {
            return appComponent.networkClient
        }

        override val locationTranslator: LocationTranslator get() {
            return appComponent.locationTranslator
        }

        override val deeplinkManager: DeeplinkManager get() {
            return appComponent.deeplinkManager
        }
    }

    /**
     * Exposes the component's appDatabase to the components built with a database provider: shop,
     * cart, reusable UI, scheduler and account.
     */
    private class DatabaseDependencyProviderImp(private val appComponent: ApplicationComponent) :
        DatabaseDependencyProvider {
        override fun getAppDatabase(): AppDatabase {
            return appComponent.appDatabase
        }
    }

    /**
     * Forwards each repository getter to the ApplicationComponent member of the matching type,
     * returning the component's own instance in every case except getPreferencesRepository.
     */
    private class RepositoriesDependencyProviderImp(private val appComponent: ApplicationComponent) :
        RepositoriesDependencyProvider {

        override fun getCheckoutRepository(): CheckoutRepository {
            return appComponent.checkoutRepository
        }

        override fun getLoyaltyRepository(): LoyaltyRepository {
            return appComponent.loyaltyRepository
        }

        override fun getContentRepository(): ContentRepository {
            return appComponent.contentRepository
        }

        override fun getCategoryRepository(): CategoryRepository {
            return appComponent.categoryRepository
        }

        override fun getCheckoutSessionRepository(): CheckoutSessionRepository {
            return appComponent.checkoutSessionRepository
        }

        override fun getSameDayDeliveryRowModelTextRepository(): SameDayDeliveryRowModelTextRepository {
            return appComponent.sameDayDeliveryRowModelTextRepository
        }

        override fun getDeliveryMethodRepository(): DeliveryMethodRepository {
            return appComponent.deliveryMethodRepository
        }

        override fun getAthleteManagementRepository(): AthleteManagementRepository {
            return appComponent.athleteManagementRepository
        }

        override fun getDeviceRegistrationRepository(): DeviceRegistrationRepository {
            return appComponent.deviceRegistrationRepository
        }

        override fun getOrdersRepository(): OrdersRepository {
            return appComponent.ordersRepository
        }

        override fun getExternalCommsRepository(): ExternalCommsRepository {
            return appComponent.externalCommsRepository
        }

        override fun getProductRecommendationRepository(): ProductRecommendationRepository {
            return appComponent.productRecommendationRepository
        }

        override fun getProductReservationRepository(): ProductReservationRepository {
            return appComponent.productReservationRepository
        }

        override fun getBrandsRepository(): BrandsRepository {
            return appComponent.brandsRepository
        }

        override fun getSponsoredProductsRepository(): SponsoredProductsRepository {
            return appComponent.sponsoredProductsRepository
        }

        override fun getStoreRepository(): StoreRepository {
            return appComponent.storeRepository
        }

        override fun getDeliveryZipcodeRepository(): DeliveryZipcodeRepository {
            return appComponent.deliveryZipcodeRepository
        }

        override fun getSubscriptionInfoRepository(): SubscriptionInfoRepository {
            return appComponent.subscriptionInfoRepository
        }

        override fun getAuthenticationRepository(): AuthenticationRepository {
            return appComponent.authenticationRepository
        }

        override fun getFavoritesRepository(): FavoritesRepository {
            return appComponent.favoritesRepository
        }

        override fun getEstimatedDeliveryDateRepository(): EstimatedDeliveryDateRepository {
            return appComponent.estimatedDeliveryDateRepository
        }

        override fun getImageSliderRepository(): ImageSliderRepository {
            return appComponent.imageSliderRepository
        }

        override fun getPayPalProvider(): PayPalProvider {
            return appComponent.payPalProvider
        }

        override fun getFeatureFlagRepository(): FeatureFlagRepository {
            return appComponent.featureFlagRepository
        }

        override fun getPaypalRepository(): PaypalRepository {
            return appComponent.paypalRepository
        }

        override fun getPaymentsRepository(): PaymentsRepository {
            return appComponent.paymentsRepository
        }

        override fun getProductAvailabilityRepository(): ProductAvailabilityRepository {
            return appComponent.productAvailabilityRepository
        }

        override fun getCreditAccountRepository(): CreditAccountRepository {
            return appComponent.creditAccountRepository
        }

        override fun getCartRepository(): CartRepository {
            return appComponent.cartRepository
        }

        override fun getProductDetailRepository(): ProductDetailRepository {
            return appComponent.productDetailRepository
        }

        override fun getAccountRepository(): AccountRepository {
            return appComponent.accountRepository
        }

        override fun getSearchProductRepository(): SearchProductRepository {
           return appComponent.searchProductRepository
        }

        override fun getCheckoutSessionUtil(): CheckoutSessionUtil {
            return appComponent.checkoutSessionUtil
        }

        /**
         * Unlike the other getters, this builds a new PreferencesRepositoryImpl over a new
         * PreferencesServiceImpl on every call, from the component's network client, resource
         * provider and authentication repository; two callers therefore never share one
         * preferences repository instance.
         */
        override fun getPreferencesRepository(): PreferencesRepository {
            return PreferencesRepositoryImpl(PreferencesServiceImpl(appComponent.networkClient, appComponent.resourceProvider, appComponent.authenticationRepository))
        }
    }

    /**
     * Keeps the ApplicationComponent outside any single Application object, so every getter in the
     * process reaches the same graph.
     */
    companion object {

        @Volatile
        private var sharedApplicationComponent: ApplicationComponent? = null

        /**
         * Double-checked locking: the unlocked read returns an existing component at once;
         * otherwise the lock is taken and the field is checked again, so two threads racing on
         * first use still build only one component. The app passed by the first building call is
         * the one kept; later calls ignore their argument.
         */
        private fun getApplicationComponent(app: BaseApplication): ApplicationComponent =
            sharedApplicationComponent ?: synchronized(this) {
                // Runs under the lock only when the field is still null; the new component is
                // stored before the lock is released.
                sharedApplicationComponent ?: DaggerApplicationComponent
                    .Builder()
                    .apply { applicationModule = ApplicationModule(app) }
                    .build()
                    .also { sharedApplicationComponent = it }
            }
    }
}
