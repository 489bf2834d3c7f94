/*
 * Declares the app's singleton-scoped Dagger graph over ApplicationModule: read-only properties
 * hand out repositories, managers and platform helpers to code that is not injected, and three
 * inject methods fill the @Inject members of activities that Android creates itself. Dagger
 * generates the implementation, so each declared type needs a binding reachable from the module or
 * an @Inject constructor, or the build fails. Each property read asks the graph for its type, and
 * whether two reads share one object depends on that binding's scope. The suppression lets this
 * file name declarations that Kotlin would otherwise report as not visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.golfgalaxy.di

import android.app.Application
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.ads.AdManagerImp
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.auth.AppAuthService
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.device.DeviceInformationManagerImp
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
import com.landelin.golfgalaxy.HomeActivity
import com.landelin.golfgalaxy.OnBoardingActivity
import com.landelin.golfgalaxy.SplashActivity
import com.landelin.notifications.PushNotificationManager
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
import com.landelin.repositories.edd.EstimatedDeliveryDateRepositoryImpl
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
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import dagger.Component
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Singleton

@Singleton
@Component(
    modules = [ApplicationModule::class]
)
/**
 * Dagger fails the build if a listed type has no binding or has two unqualified bindings, so
 * adding a property here needs a matching binding too.
 */
interface ApplicationComponent {
    /**
     * Reading a provision property injects nothing into the caller; it builds or fetches the
     * object and its dependencies on demand, so the first read of a scoped type also creates it.
     */
    val authenticationRepository: AuthenticationRepository
    val imageSliderRepository: ImageSliderRepository
    val categoryRepository: CategoryRepository
    val deviceRegistrationRepository: DeviceRegistrationRepository
    val creditAccountRepository: CreditAccountRepository
    val brandsRepository: BrandsRepository
    val productReservationRepository: ProductReservationRepository
    val externalCommsRepository: ExternalCommsRepository
    /**
     * Several entries are concrete implementation classes: this one, the store repository, device
     * information, ads, location and phone utils. The graph needs a binding for that exact class;
     * a binding for an interface alone would not satisfy them.
     */
    val checkoutSessionUtil: CheckoutSessionUtilImp
    val contentRepository: ContentRepository
    val productRecommendationRepository: ProductRecommendationRepository
    val sponsoredProductsRepository: SponsoredProductsRepository
    val ordersRepository: OrdersRepository
    val sameDayDeliveryRowModelTextRepository: SameDayDeliveryRowModelTextRepository
    val favoritesRepository: FavoritesRepository
    val paypalRepository: PaypalRepository
    val loyaltyRepository: LoyaltyRepository
    val deliveryMethodRepository: DeliveryMethodRepository
    val accountRepository: AccountRepository
    val productDetailRepository: ProductDetailRepository
    val subscriptionInfoRepository: SubscriptionInfoRepository
    val storeRepository: StoreRepositoryImp
    val featureFlagRepository: FeatureFlagRepository
    val estimatedDeliveryDateRepository: EstimatedDeliveryDateRepositoryImpl
    val deliveryZipcodeRepository: DeliveryZipcodeRepository
    val productAvailabilityRepository: ProductAvailabilityRepository
    val searchProductRepository: SearchProductRepository
    val cartRepository: CartRepository
    val checkoutRepository: CheckoutRepository
    val athleteManagementRepository: AthleteManagementRepository
    val paymentsRepository: PaymentsRepository
    val checkoutSessionRepository: CheckoutSessionRepository
    /**
     * The Application type can be used where an app-lifetime context is needed, since it lives as
     * long as the process, unlike an activity.
     */
    val application: Application
    val applicationPerformanceMonitor: ApplicationPerformanceMonitor
    val accertifyManager: AccertifyManager
    val eventTrackingManager: EventTrackingManager
    val qrCodeCreator: QRCodeCreator
    val deviceInformationManager: DeviceInformationManagerImp
    val analyticsManager: AnalyticsManager

    val adManager: AdManagerImp

    val botProtectionManager: BotProtectionManager

    fun injectOnBoardingActivity(target: OnBoardingActivity)

    fun injectSplashActivity(target: SplashActivity)

    val appDatabase: AppDatabase
    val networkClient: NetworkClient

    fun injectHomeActivity(target: HomeActivity)
    val dispatcher: CoroutineDispatcher
    /**
     * Neither dispatcher property carries a qualifier, so both resolve to the one
     * CoroutineDispatcher binding.
     */
    val ioScheduler: CoroutineDispatcher

    /**
     * Each property is independent, and the order of declarations has no effect on how or when
     * objects are created.
     */
    val pushNotificationManager : PushNotificationManager
    val productRatingsManager: ProductRatingsManager

    val securePaymentManager: SecurePaymentManager
    
    val resourceProvider: ResourceProvider

    val deepLinkNavigation : DeepLinkNavigation

    val navigationRouterProvider: NavigationRouterProvider

    val deeplinkManager: DeeplinkManager

    val locationTranslator: LocationTranslatorImp

    val threeDSPaymentProvider : ThreeDSPaymentProvider

    val appAuthService : AppAuthService

    val datastoreManager: DatastoreManager

    val phoneUtils : PhoneUtilsImp

    val emailUtils : EmailUtils

    val inStoreTracker: InStoreTracker
    val supportAndFeedbackManager: SupportAndFeedbackManager

    val payPalProvider: PayPalProvider

    /**
     * A new app-wide service is exposed by adding a property like this one; consumers then read it
     * from the component that ApplicationComponentProvider returns.
     */
    val remoteConfigManager: RemoteConfigManager
}
