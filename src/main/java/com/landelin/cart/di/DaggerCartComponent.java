/*
 * Builds the cart and checkout object graph and fills the injected fields of the cart and checkout
 * fragments. Builder collects four dependency providers (analytics, core, database, repositories)
 * and hands them to CartComponentImpl. Its constructor wraps each needed getter in a small
 * Provider class and feeds those into view-model factories. It registers the factories in a map
 * keyed by view-model class, then calls initializeModern to add the modern cart and checkout graph
 * before the map is built. The finished map sits inside one cached ViewModelFactory that most
 * inject methods pass to their fragment. Classic fragments read most values straight from the
 * dependency providers, while modern fragments share the component's one cached modern checkout
 * session repository.
 */
package com.landelin.cart.di;

import android.app.Application;
import com.landelin.analytics.AppDataProvider;
import com.landelin.analytics.AppJourney;
import com.landelin.analytics.AppJourneyManager;
import com.landelin.analytics.di.AnalyticsModule;
import com.landelin.analytics.di.AnalyticsModule_ProvideAppDataProviderFactory;
import com.landelin.core.di.CoreModule;
import com.landelin.core.di.CoreModule_GetDeviceInformationManagerFactory;
import com.landelin.core.di.CoreModule_GetIODispatcherFactory;
import com.landelin.core.di.CoreModule_GetLocationTranslatorFactory;
import com.landelin.core.di.CoreModule_ProvideBotProtectionManagerFactory;
import com.landelin.core.bots.BotProtectionManager;
import com.landelin.core.engagement.EngagementManager;
import com.landelin.core.engagement.EngagementManagerImp;
import com.landelin.core.utils.ApplicationScopeProvider;
import com.landelin.core.utils.ApplicationScopeProviderImp;
import com.landelin.moderncart.checkout.fragments.ModernBillingAddressBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.ModernCheckoutFragment;
import com.landelin.moderncart.checkout.fragments.ModernCheckoutPlaceOrderFragment;
import com.landelin.moderncart.checkout.fragments.ModernContactBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.ModernDeliveryAddressBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.ModernDeliverySpeedBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.ModernGiftMessageBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.ModernPromoBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.ModernPromoCodeBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.ModernProxyPickUpBottomSheetFragment;
import com.landelin.moderncart.checkout.fragments.addresslist.ModernAddressListBottomSheetFragment;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp_Factory;
import com.landelin.moderncart.checkout.utils.ModernAddressValidationUtilImpl_Factory;
import com.landelin.moderncart.checkout.repository.ModernDeliverySpeedRepositoryImpl_Factory;
import com.landelin.moderncart.checkout.service.ModernDeliverySpeedServiceImpl_Factory;
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateServiceImpl_Factory;
import com.landelin.repositories.store.StoreNameUseCase_Factory;
import com.landelin.moderncart.checkout.viewmodel.*;
import com.landelin.moderncart.fragment.ModernCartFragment;
import com.landelin.moderncart.fragment.ModernDeliveryMethodBottomSheetFragment;
import com.landelin.moderncart.fragment.ModernGiftingInfoDialogFragment;
import com.landelin.moderncart.viewmodel.ModernCartViewModel;
import com.landelin.moderncart.viewmodel.ModernDeliveryMethodViewModel;
import com.landelin.repositories.cart.service.CartServices;
import com.landelin.repositories.di.RepositoriesModule;
import com.landelin.repositories.di.RepositoriesModule_GetModernCartRepositoryFactory;
import com.landelin.repositories.di.RepositoriesModule_ProvideModernCheckoutRepositoryFactory;
import com.landelin.repositories.di.RepositoriesModule_ProvideModernCheckoutServiceFactory;
import com.landelin.repositories.di.RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory;
import com.landelin.repositories.di.RepositoriesModule_ProvidesCartServiceFactory;
import com.landelin.repositories.di.RepositoriesModule_ProvidesProductRecommendationServiceFactory;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;
import com.landelin.repositories.moderncart.repository.ModernCartRepository;
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository;
import com.landelin.repositories.moderncheckout.service.ModernCheckoutService;
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepository;
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepositoryImpl;
import com.landelin.repositories.modernloyalty.service.ModernEstimatedPointsServiceImpl;
import com.landelin.repositories.networkinfo.repository.NetworkInfoRepository;
import com.landelin.repositories.networkinfo.repository.NetworkInfoRepositoryImpl;
import com.landelin.repositories.networkinfo.service.IpAddressServiceImpl;
import com.landelin.repositories.recommendations.repository.DataScienceRepository;
import com.landelin.repositories.recommendations.repository.DataScienceRepositoryImp;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import com.landelin.analytics.AnalyticsManager;
import com.landelin.analytics.di.AnalyticsDependencyProvider;
import com.landelin.cart.checkout.fragments.BillingAddressBottomSheetFragment;
import com.landelin.cart.checkout.fragments.CheckoutFragment;
import com.landelin.cart.checkout.fragments.CheckoutPlaceOrderFragment;
import com.landelin.cart.checkout.fragments.ContactBottomSheetFragment;
import com.landelin.cart.checkout.fragments.CreditCardBottomSheetFragment;
import com.landelin.cart.checkout.fragments.DeliveryAddressBottomSheetFragment;
import com.landelin.cart.checkout.fragments.DeliverySpeedBottomSheetFragment;
import com.landelin.cart.checkout.fragments.GiftCardBottomSheetFragment;
import com.landelin.cart.checkout.fragments.GiftMessageBottomSheetFragment;
import com.landelin.cart.checkout.fragments.OrderConfirmationFragment;
import com.landelin.cart.checkout.fragments.PaymentMethodBottomSheetFragment;
import com.landelin.cart.checkout.fragments.PromoBottomSheetFragment;
import com.landelin.cart.checkout.fragments.PromoCodeBottomSheetFragment;
import com.landelin.cart.checkout.fragments.ProxyPickUpBottomSheetFragment;
import com.landelin.cart.checkout.fragments.TextOrderUpdateBottomSheetFragment;
import com.landelin.cart.checkout.fragments.addresslist.AddressListBottomSheetFragment;
import com.landelin.cart.checkout.repository.DeliverySpeedRepositoryImpl_Factory;
import com.landelin.cart.checkout.service.DeliverySpeedServiceImpl_Factory;
import com.landelin.cart.checkout.utils.AddressValidationUtilImpl_Factory;
import com.landelin.cart.checkout.viewmodel.AddGiftCardViewModel;
import com.landelin.cart.checkout.viewmodel.AddGiftCardViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.AddPromoCodeViewModel;
import com.landelin.cart.checkout.viewmodel.AddPromoCodeViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.AddressListBottomSheetViewModel;
import com.landelin.cart.checkout.viewmodel.AddressListBottomSheetViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.AddressViewModel;
import com.landelin.cart.checkout.viewmodel.AddressViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.CheckoutViewModel;
import com.landelin.cart.checkout.viewmodel.CheckoutViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.ContactViewModel;
import com.landelin.cart.checkout.viewmodel.ContactViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.CreditCardViewModel;
import com.landelin.cart.checkout.viewmodel.CreditCardViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.DeliverySpeedViewModel;
import com.landelin.cart.checkout.viewmodel.DeliverySpeedViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.GiftMessageViewModel;
import com.landelin.cart.checkout.viewmodel.GiftMessageViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.OrderConfirmationViewModel;
import com.landelin.cart.checkout.viewmodel.OrderConfirmationViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.PlaceOrderViewModel;
import com.landelin.cart.checkout.viewmodel.PlaceOrderViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.PromotionSummaryViewModel;
import com.landelin.cart.checkout.viewmodel.PromotionSummaryViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.ProxyPickUpViewModel;
import com.landelin.cart.checkout.viewmodel.ProxyPickUpViewModel_Factory;
import com.landelin.cart.checkout.viewmodel.TextUpdateViewModel;
import com.landelin.cart.checkout.viewmodel.TextUpdateViewModel_Factory;
import com.landelin.cart.fragment.CartFragment;
import com.landelin.cart.fragment.DeliveryMethodBottomSheetFragment;
import com.landelin.cart.fragment.GiftingInfoDialogFragment;
import com.landelin.cart.viewmodel.CartViewModel;
import com.landelin.cart.viewmodel.CartViewModel_Factory;
import com.landelin.cart.viewmodel.DeliveryMethodViewModel;
import com.landelin.cart.viewmodel.DeliveryMethodViewModel_Factory;
import com.landelin.core.accertify.AccertifyManager;
import com.landelin.core.ads.AdManager;
import com.landelin.core.adyen.SecurePaymentManager;
import com.landelin.core.adyen.ThreeDSPaymentProvider;
import com.landelin.core.deeplink.DeepLinkNavigation;
import com.landelin.core.deeplink.DeeplinkManager;
import com.landelin.core.di.CoreDependencyProvider;
import com.landelin.core.di.ViewModelFactory;
import com.landelin.core.di.ViewModelFactory_Factory;
import com.landelin.core.events.EventTrackingManager;
import com.landelin.core.zalbetia.SupportAndFeedbackManager;
import com.landelin.core.network.NetworkClient;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.core.utils.EmailUtils;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.database.db.AppDatabase;
import com.landelin.database.di.DatabaseDependencyProvider;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.cart.repository.CartRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository;
import com.landelin.repositories.di.RepositoriesDependencyProvider;
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository;
import com.landelin.repositories.loyalty.repository.LoyaltyRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.paypal.PaypalRepository;
import com.landelin.repositories.payment.provider.PayPalProvider;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteGuestViewModel;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteGuestViewModel_Factory;
import com.landelin.reusuableui.fragments.viewmodels.OfferCodeViewModel;
import com.landelin.reusuableui.fragments.viewmodels.OfferCodeViewModel_Factory;
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel;
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel_Factory;
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel;
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state itself; the nested Builder creates CartComponentImpl, which does all the wiring.
 */
@DaggerGenerated
public final class DaggerCartComponent {

  /**
   * There are no setter methods: callers assign the four public fields directly and then call
   * build(). Changing a field after build() has no effect on a component already built, because
   * the component keeps the references it was given.
   */
  public static final class Builder {
    /**
     * Required; the only source of AnalyticsManager for the component, whether through
     * provideAnalyticsProvider or direct getter calls in classic inject methods.
     */
    public AnalyticsDependencyProvider analyticsDependencyProvider;

    /**
     * Required. Supplies the dispatcher, resources, datastore, remote config, network client,
     * monitors and managers, and the Application that the modern graph reads through
     * applicationProvider and the engagement-manager lambda.
     */
    public CoreDependencyProvider coreDependencyProvider;

    /**
     * Required, yet CartComponentImpl keeps no field for it: the only holder after build() is
     * ProvidesDatabaseProvider.
     */
    public DatabaseDependencyProvider databaseDependencyProvider;

    /**
     * Required. Supplies every classic repository, including the classic checkout session
     * repository and util that classic fragments receive on each inject.
     */
    public RepositoriesDependencyProvider repositoriesDependencyProvider;

    /**
     * Each call creates a new CartComponentImpl, so every DoubleCheck-cached object, such as the
     * modern checkout session repository, exists once per build. Two components built from the
     * same Builder share only the four dependency providers.
     */
    public final CartComponent build() {
      // Checks run analytics, core, database, repositories; checkBuilderRequirement throws
      // IllegalStateException at the first null. With core and database both unset, the message
      // names CoreDependencyProvider and database is never checked.
      Preconditions.checkBuilderRequirement(analyticsDependencyProvider, AnalyticsDependencyProvider.class);
      Preconditions.checkBuilderRequirement(coreDependencyProvider, CoreDependencyProvider.class);
      Preconditions.checkBuilderRequirement(databaseDependencyProvider, DatabaseDependencyProvider.class);
      Preconditions.checkBuilderRequirement(repositoriesDependencyProvider, RepositoriesDependencyProvider.class);
      // Past the four checks, all arguments are non-null, and the constructor relies on that
      // without checking again.
      return new CartComponentImpl(analyticsDependencyProvider, coreDependencyProvider, databaseDependencyProvider, repositoriesDependencyProvider);
    }
  }

  /**
   * Every Provider and factory field is assigned once, in the constructor or in initializeModern.
   * Factories capture the Provider references they are given at that moment, while the lambdas in
   * initializeModern and the inject methods read the fields each time they run. So reassigning a
   * public field later reaches the lambdas and inject methods but not factories already built.
   */
  public static final class CartComponentImpl implements CartComponent {
    /**
     * Read at inject time for direct getter calls (deep links, monitors, datastore, remote config,
     * support manager, resources), and passed once to each core wrapper's constructor.
     */
    public final CoreDependencyProvider coreDependencyProvider;

    /**
     * Classic inject methods call it directly on every inject, for example
     * getCheckoutSessionRepository() and getCheckoutSessionUtil(), so each classic fragment
     * receives whatever those getters return at that moment.
     */
    public final RepositoriesDependencyProvider repositoriesDependencyProvider;

    /**
     * Only classic inject methods read it directly. Modern inject methods go through
     * provideAnalyticsProvider, which calls the same getAnalyticsManager() with the same null
     * check.
     */
    public final AnalyticsDependencyProvider analyticsDependencyProvider;

    /**
     * Every view-model factory takes this except CreditCardViewModel_Factory,
     * FavoriteGuestViewModel_Factory and ModernContactViewModel_Factory. The modern session util,
     * the application coroutine scope and the two modern lambdas also read it.
     */
    public Provider<CoroutineDispatcher> getIODispatcherProvider;

    /**
     * Only CartViewModel_Factory takes it. OrderConfirmationFragment gets its cart repository
     * straight from repositoriesDependencyProvider, and the modern cart uses
     * modernCartRepositoryProvider.
     */
    public Provider<CartRepository> getCartRepositoryProvider;

    /**
     * Passed to nearly every factory and lambda. The inject methods skip it and call
     * coreDependencyProvider.getResourceProvider() themselves.
     */
    public Provider<ResourceProvider> getResourceProvider;

    /**
     * Besides the factories, its get() fills analyticsManager in ModernCartFragment,
     * ModernCheckoutFragment and ModernProxyPickUpBottomSheetFragment.
     */
    public Provider<AnalyticsManager> provideAnalyticsProvider;

    /**
     * A Provider field, not a method. It feeds view-model factories, services, modern repositories
     * and the app data provider, while inject methods call
     * coreDependencyProvider.getDatastoreManager() directly.
     */
    public Provider<DatastoreManager> getDatastoreManager;

    /**
     * Consumers: the Cart, OrderConfirmation and PlaceOrder view-model factories, the modern cart
     * lambda and ModernPlaceOrderViewModel_Factory.
     */
    public Provider<ProductRecommendationRepository> getProductRecommendationRepositoryProvider;

    /**
     * Shared by classic factories (Cart, DeliveryMethod, Checkout, OrderConfirmation, PlaceOrder,
     * StoreLocator) and by the modern session util, modern cart and delivery-method lambdas and
     * ModernPlaceOrderViewModel_Factory.
     */
    public Provider<StoreRepository> provideStoreRepositoryProvider;

    /**
     * Taken only by CartViewModel_Factory and the modern cart lambda.
     */
    public Provider<ContentRepository> getContentRepositoryProvider;

    /**
     * Taken only by CartViewModel_Factory and the modern cart lambda.
     */
    public Provider<FavoritesRepository> getFavoritesRepositoryProvider;

    /**
     * Taken by the Cart and OrderConfirmation view-model factories and by the modern cart lambda.
     */
    public Provider<EventTrackingManager> getEventTrackingManagerProvider;

    /**
     * Classic session only. Of the modern factories, ModernPlaceOrderViewModel_Factory alone takes
     * it, as its last argument. Whether classic screens and view models share one session depends
     * on getCheckoutSessionRepository() returning the same object on each call.
     */
    public Provider<CheckoutSessionRepository> provideCheckoutSessionRepositoryProvider;

    /**
     * Shared by most classic and modern factories and lambdas; inject methods read it through this
     * field on the modern side and directly from repositoriesDependencyProvider on the classic
     * side.
     */
    public Provider<FeatureFlagRepository> getFeatureFlagRepositoryProvider;

    /**
     * Used the same way as feature flags: modern inject methods read it through this field,
     * classic ones call getAuthenticationRepository() directly.
     */
    public Provider<AuthenticationRepository> getAuthenticationRepositoryProvider;

    /**
     * No modern factory takes it; the modern graph uses the cached
     * modernCheckoutRepositoryProvider from initializeModern instead.
     */
    public Provider<CheckoutRepository> getCheckoutRepositoryProvider;

    /**
     * Only the Cart, Checkout, OrderConfirmation and PlaceOrder factories take it. The modern
     * checkout and place-order factories take modernEstimatedPointsRepositoryProvider, and none of
     * them takes this one.
     */
    public Provider<LoyaltyRepository> getLoyaltyRepositoryProvider;

    /**
     * Typed as the concrete factory so it can be both kept here and put into the view-model map as
     * a Provider. It is not DoubleCheck-wrapped, so nothing in this component caches the view
     * models it builds.
     */
    public CartViewModel_Factory cartViewModelProvider;

    /**
     * ModernDeliveryMethodViewModel does not take this; it receives modernCartRepositoryProvider
     * in the same argument position.
     */
    public Provider<DeliveryMethodRepository> provideDeliveryMethodRepositoryProvider;

    /**
     * Also read by the modern cart repository factory and the modern delivery-method lambda.
     */
    public Provider<DeliveryZipcodeRepository> getDeliveryZipcodeRepositoryProvider;

    /**
     * Shared only by the classic DeliveryMethodViewModel_Factory and the modern delivery-method
     * lambda.
     */
    public Provider<ProductAvailabilityRepository> provideProductAvailabilityRepositoryProvider;

    /**
     * Shared only by the classic DeliveryMethodViewModel_Factory and the modern delivery-method
     * lambda.
     */
    public Provider<SameDayDeliveryRowModelTextRepository> provideSameDayDeliveryRowModelTextRepositoryProvider;

    /**
     * Built from nine providers; read again only when it is put into the map.
     */
    public DeliveryMethodViewModel_Factory deliveryMethodViewModelProvider;

    /**
     * Same five providers, in the same order, as addPromoCodeViewModelProvider.
     */
    public AddGiftCardViewModel_Factory addGiftCardViewModelProvider;

    /**
     * Has no modern duplicate in wiring: ModernAddPromoCodeViewModel_Factory swaps in the modern
     * checkout and session repositories.
     */
    public AddPromoCodeViewModel_Factory addPromoCodeViewModelProvider;

    /**
     * Read by the TextUpdate, Checkout, OrderConfirmation and ModernCheckout view-model factories.
     */
    public Provider<ExternalCommsRepository> getExternalCommsRepositoryProvider;

    /**
     * TextUpdateViewModel_Factory is its only consumer.
     */
    public Provider<PhoneUtils> providesPhoneUtilsProvider;

    /**
     * Built from five providers, the only factory here that takes phone utils.
     */
    public TextUpdateViewModel_Factory textUpdateViewModelProvider;

    /**
     * Classic util only. Modern screens and factories take modernCheckoutSessionUtilProvider and
     * never this one.
     */
    public Provider<CheckoutSessionUtil> provideCheckoutSessionUtilProvider;

    /**
     * Read by the classic and modern address validation utils, PlaceOrder, ModernPlaceOrder and
     * the modern cart lambda.
     */
    public Provider<AccountRepository> getAccountRepositoryProvider;

    /**
     * Read by the Address, Checkout and AddressList factories and by their three modern
     * counterparts.
     */
    public Provider<AthleteManagementRepository> getAthleteManagementRepositoryProvider;

    /**
     * Eight inputs, including the local address validation util factory it shares with
     * addressListBottomSheetViewModelProvider.
     */
    public AddressViewModel_Factory addressViewModelProvider;

    /**
     * Read only by factories and modern repositories. Every inject method calls
     * coreDependencyProvider.getPerformanceMonitor() directly instead.
     */
    public Provider<ApplicationPerformanceMonitor> getPerformanceMonitorProvider;

    /**
     * Read by the Checkout, PlaceOrder, Paypal, ModernCheckout and ModernPlaceOrder factories.
     */
    public Provider<PaymentsRepository> getPaymentsRepositoryProvider;

    /**
     * Built from fifteen providers, the last being the delivery method repository.
     */
    public CheckoutViewModel_Factory checkoutViewModelProvider;

    /**
     * Five inputs and no resource provider.
     */
    public ContactViewModel_Factory contactViewModelProvider;

    /**
     * One of the three factories that take no dispatcher.
     */
    public CreditCardViewModel_Factory creditCardViewModelProvider;

    /**
     * Feeds the delivery speed services, OrderConfirmation, the modern session util, the modern
     * services and the modern cart lambda; inject methods call getRemoteConfigManager() directly.
     */
    public Provider<RemoteConfigManager> provideRemoteConfigProvider;

    /**
     * Only service-level objects take it (delivery speed, modern checkout, cart, delivery-date,
     * points, IP address and recommendation services); no view-model factory receives it directly.
     */
    public Provider<NetworkClient> getNetworkClientProvider;

    /**
     * Four inputs, with the dispatcher last; its repository comes from the local delivery speed
     * chain.
     */
    public DeliverySpeedViewModel_Factory deliverySpeedViewModelProvider;

    /**
     * Read by the GiftMessage and ProxyPickUp factories and their modern counterparts.
     */
    public Provider<EmailUtils> providesEmailUtilsProvider;

    /**
     * Five inputs; the only classic gift-message dependency beyond session and checkout is email
     * utils.
     */
    public GiftMessageViewModel_Factory giftMessageViewModelProvider;

    /**
     * Only OrderConfirmationViewModel_Factory takes it.
     */
    public Provider<BrandsRepository> getBrandsRepositoryProvider;

    /**
     * Only OrderConfirmationViewModel_Factory takes it.
     */
    public Provider<AdManager> getAdManagerProvider;

    /**
     * Built from seventeen providers, the most of any classic factory except PlaceOrder.
     */
    public OrderConfirmationViewModel_Factory orderConfirmationViewModelProvider;

    /**
     * Shared only by the PlaceOrder and ModernPlaceOrder factories.
     */
    public Provider<SecurePaymentManager> provideSecurePaymentManagerProvider;

    /**
     * Shared only by the PlaceOrder and ModernPlaceOrder factories.
     */
    public Provider<AccertifyManager> provideAccertifyManagerProvider;

    /**
     * Read by the PlaceOrder and ModernPlaceOrder factories and by the app data provider factory
     * in initializeModern.
     */
    public Provider<AppDatabase> providesDatabaseProvider;

    /**
     * Shared by the two place-order factories; the place-order fragments get the same getter's
     * result directly.
     */
    public Provider<ThreeDSPaymentProvider> provideThreeDSHelperProvider;

    /**
     * Built from nineteen providers, with the dispatcher last.
     */
    public PlaceOrderViewModel_Factory placeOrderViewModelProvider;

    /**
     * Three inputs: dispatcher, checkout repository and session repository.
     */
    public PromotionSummaryViewModel_Factory promotionSummaryViewModelProvider;

    /**
     * Five inputs, including email utils.
     */
    public ProxyPickUpViewModel_Factory proxyPickUpViewModelProvider;

    /**
     * Five inputs; reuses the address validation util factory that addressViewModelProvider also
     * holds.
     */
    public AddressListBottomSheetViewModel_Factory addressListBottomSheetViewModelProvider;

    /**
     * Only PaypalViewModel_Factory takes it.
     */
    public Provider<PaypalRepository> getPaypalRepositoryProvider;

    /**
     * The one view-model factory here obtained through a static create() call instead of its
     * constructor; eight inputs with the dispatcher last.
     */
    public PaypalViewModel_Factory paypalViewModelProvider;

    /**
     * Three inputs: dispatcher, store repository and resources.
     */
    public StoreLocatorViewModel_Factory storeLocatorViewModelProvider;

    /**
     * Three inputs, with the dispatcher last.
     */
    public OfferCodeViewModel_Factory offerCodeViewModelProvider;

    /**
     * A single input, the analytics provider.
     */
    public FavoriteGuestViewModel_Factory favoriteGuestViewModelProvider;

    /**
     * Assigned only after builder.build() has both the classic and the modern entries, so the
     * cached ViewModelFactory sees all 32.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Steps run in dependency order: each wrapper or factory is created before any factory that
     * takes it, because factories capture the Provider reference they are passed, and a field read
     * before assignment would be null. initializeModern runs after every classic field it uses and
     * before builder.build(), and viewModelFactoryProvider comes last.
     */
    public CartComponentImpl(AnalyticsDependencyProvider analyticsDependencyProviderParam,
        CoreDependencyProvider coreDependencyProviderParam,
        DatabaseDependencyProvider databaseDependencyProviderParam,
        RepositoriesDependencyProvider repositoriesDependencyProviderParam) {
      // Only three dependency providers are kept as fields; the database provider is kept solely
      // inside ProvidesDatabaseProvider, created further down.
      this.coreDependencyProvider = coreDependencyProviderParam;
      this.repositoriesDependencyProvider = repositoriesDependencyProviderParam;
      this.analyticsDependencyProvider = analyticsDependencyProviderParam;
      // Wrappers come first because every factory below takes some of them.
      this.getIODispatcherProvider = new GetIODispatcherProvider(coreDependencyProviderParam);
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoriesDependencyProviderParam);
      this.getResourceProvider = new GetResourceProviderProvider(coreDependencyProviderParam);
      this.provideAnalyticsProvider = new ProvideAnalyticsProvider(analyticsDependencyProviderParam);
      this.getDatastoreManager = new GetDatastoreManagerProvider(coreDependencyProviderParam);
      this.getProductRecommendationRepositoryProvider = new GetProductRecommendationRepositoryProvider(repositoriesDependencyProviderParam);
      this.provideStoreRepositoryProvider = new ProvideStoreRepositoryProvider(repositoriesDependencyProviderParam);
      this.getContentRepositoryProvider = new GetContentRepositoryProvider(repositoriesDependencyProviderParam);
      this.getFavoritesRepositoryProvider = new GetFavoritesRepositoryProvider(repositoriesDependencyProviderParam);
      this.getEventTrackingManagerProvider = new GetEventTrackingManagerProvider(coreDependencyProviderParam);
      this.provideCheckoutSessionRepositoryProvider = new ProvideCheckoutSessionRepositoryProvider(repositoriesDependencyProviderParam);
      this.getFeatureFlagRepositoryProvider = new GetFeatureFlagRepositoryProvider(repositoriesDependencyProviderParam);
      this.getAuthenticationRepositoryProvider = new GetAuthenticationRepositoryProvider(repositoriesDependencyProviderParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoriesDependencyProviderParam);
      this.getLoyaltyRepositoryProvider = new GetLoyaltyRepositoryProvider(repositoriesDependencyProviderParam);
      // Fifteen providers; three of them (cart repository, content, favorites) no other classic
      // factory takes.
      this.cartViewModelProvider = new CartViewModel_Factory(getIODispatcherProvider, getCartRepositoryProvider, getResourceProvider, provideAnalyticsProvider, getDatastoreManager, getProductRecommendationRepositoryProvider, provideStoreRepositoryProvider, getContentRepositoryProvider, getFavoritesRepositoryProvider, getEventTrackingManagerProvider, provideCheckoutSessionRepositoryProvider, getFeatureFlagRepositoryProvider, getAuthenticationRepositoryProvider, getCheckoutRepositoryProvider, getLoyaltyRepositoryProvider);
      // The providers on this line and the next three feed DeliveryMethodViewModel_Factory (the first also
      // CheckoutViewModel_Factory).
      this.provideDeliveryMethodRepositoryProvider = new ProvideDeliveryMethodRepositoryProvider(repositoriesDependencyProviderParam);
      this.getDeliveryZipcodeRepositoryProvider = new GetDeliveryZipcodeRepositoryProvider(repositoriesDependencyProviderParam);
      this.provideProductAvailabilityRepositoryProvider = new ProvideProductAvailabilityRepositoryProvider(repositoriesDependencyProviderParam);
      this.provideSameDayDeliveryRowModelTextRepositoryProvider = new ProvideSameDayDeliveryRowModelTextRepositoryProvider(repositoriesDependencyProviderParam);
      // Nine providers; store, feature flags, resources and analytics are the same wrapper objects
      // the cart factory holds.
      this.deliveryMethodViewModelProvider = new DeliveryMethodViewModel_Factory(getIODispatcherProvider, provideDeliveryMethodRepositoryProvider, getDeliveryZipcodeRepositoryProvider, provideProductAvailabilityRepositoryProvider, provideStoreRepositoryProvider, provideSameDayDeliveryRowModelTextRepositoryProvider, getFeatureFlagRepositoryProvider, getResourceProvider, provideAnalyticsProvider);
      // Five providers in the same order as the promo-code factory on the next line.
      this.addGiftCardViewModelProvider = new AddGiftCardViewModel_Factory(getIODispatcherProvider, getCheckoutRepositoryProvider, provideCheckoutSessionRepositoryProvider, getResourceProvider, provideAnalyticsProvider);
      this.addPromoCodeViewModelProvider = new AddPromoCodeViewModel_Factory(getIODispatcherProvider, getCheckoutRepositoryProvider, provideCheckoutSessionRepositoryProvider, getResourceProvider, provideAnalyticsProvider);
      // Later also passed to the Checkout, OrderConfirmation and ModernCheckout factories.
      this.getExternalCommsRepositoryProvider = new GetExternalCommsRepositoryProvider(repositoriesDependencyProviderParam);
      // Needed before the next line, whose factory is its only consumer.
      this.providesPhoneUtilsProvider = new ProvidesPhoneUtilsProvider(coreDependencyProviderParam);
      this.textUpdateViewModelProvider = new TextUpdateViewModel_Factory(getIODispatcherProvider, getExternalCommsRepositoryProvider, provideCheckoutSessionRepositoryProvider, getResourceProvider, providesPhoneUtilsProvider);
      // Must exist before the local address validation util factory, which captures it together
      // with the session and account repositories.
      this.provideCheckoutSessionUtilProvider = new ProvideCheckoutSessionUtilProvider(repositoriesDependencyProviderParam);
      this.getAccountRepositoryProvider = new GetAccountRepositoryProvider(repositoriesDependencyProviderParam);
      // Kept local instead of in a field: this one object is handed to both
      // AddressViewModel_Factory and AddressListBottomSheetViewModel_Factory. It is not
      // DoubleCheck-wrapped, so nothing here caches the util it produces.
      AddressValidationUtilImpl_Factory addressValidationUtilProvider = new AddressValidationUtilImpl_Factory(getResourceProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, getAccountRepositoryProvider);
      this.getAthleteManagementRepositoryProvider = new GetAthleteManagementRepositoryProvider(repositoriesDependencyProviderParam);
      // The raw (Provider) cast lets the concrete validation factory be passed without a generic
      // type match.
      this.addressViewModelProvider = new AddressViewModel_Factory(getIODispatcherProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, getResourceProvider, (Provider) addressValidationUtilProvider, provideAnalyticsProvider, getAthleteManagementRepositoryProvider, getAuthenticationRepositoryProvider);
      this.getPerformanceMonitorProvider = new GetPerformanceMonitorProvider(coreDependencyProviderParam);
      this.getPaymentsRepositoryProvider = new GetPaymentsRepositoryProvider(repositoriesDependencyProviderParam);
      // Fifteen providers; the last one, the delivery method repository, is the one input shared
      // with the delivery-method factory that no other checkout factory takes.
      this.checkoutViewModelProvider = new CheckoutViewModel_Factory(getIODispatcherProvider, getCheckoutRepositoryProvider, getResourceProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, getLoyaltyRepositoryProvider, provideAnalyticsProvider, getAuthenticationRepositoryProvider, getPerformanceMonitorProvider, getFeatureFlagRepositoryProvider, getPaymentsRepositoryProvider, provideStoreRepositoryProvider, getExternalCommsRepositoryProvider, getAthleteManagementRepositoryProvider, provideDeliveryMethodRepositoryProvider);
      // Five providers; unlike most checkout factories it takes no resource provider.
      this.contactViewModelProvider = new ContactViewModel_Factory(getIODispatcherProvider, getCheckoutRepositoryProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, provideAnalyticsProvider);
      // Takes no dispatcher, unlike nearly every other factory here.
      this.creditCardViewModelProvider = new CreditCardViewModel_Factory(provideCheckoutSessionRepositoryProvider, getResourceProvider, provideAnalyticsProvider, getAuthenticationRepositoryProvider, getFeatureFlagRepositoryProvider);
      this.provideRemoteConfigProvider = new ProvideRemoteConfigProvider(coreDependencyProviderParam);
      this.getNetworkClientProvider = new GetNetworkClientProvider(coreDependencyProviderParam);
      // The delivery speed service and repository factories stay local:
      // deliverySpeedViewModelProvider is their only route, and neither is cached.
      DeliverySpeedServiceImpl_Factory deliverySpeedServiceImplProvider = new DeliverySpeedServiceImpl_Factory(getResourceProvider, getAuthenticationRepositoryProvider, getDatastoreManager, provideRemoteConfigProvider, getNetworkClientProvider);
      // Chains service into repository: the repository factory's only input is the service factory
      // above.
      DeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryImplProvider = new DeliverySpeedRepositoryImpl_Factory(deliverySpeedServiceImplProvider);
      // The dispatcher comes last here, not first as in most factories.
      this.deliverySpeedViewModelProvider = new DeliverySpeedViewModel_Factory(deliverySpeedRepositoryImplProvider, provideCheckoutSessionRepositoryProvider, provideAnalyticsProvider, getIODispatcherProvider);
      this.providesEmailUtilsProvider = new ProvidesEmailUtilsProvider(coreDependencyProviderParam);
      // Five providers; email utils are the one input besides dispatcher, resources and the two
      // checkout repositories.
      this.giftMessageViewModelProvider = new GiftMessageViewModel_Factory(getIODispatcherProvider, providesEmailUtilsProvider, getResourceProvider, getCheckoutRepositoryProvider, provideCheckoutSessionRepositoryProvider);
      this.getBrandsRepositoryProvider = new GetBrandsRepositoryProvider(repositoriesDependencyProviderParam);
      this.getAdManagerProvider = new GetAdManagerProvider(coreDependencyProviderParam);
      // Seventeen providers, including brands and ads, which no other factory takes.
      this.orderConfirmationViewModelProvider = new OrderConfirmationViewModel_Factory(getIODispatcherProvider, getCheckoutRepositoryProvider, getResourceProvider, getBrandsRepositoryProvider, getAuthenticationRepositoryProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, provideAnalyticsProvider, getDatastoreManager, getEventTrackingManagerProvider, getLoyaltyRepositoryProvider, getFeatureFlagRepositoryProvider, provideRemoteConfigProvider, provideStoreRepositoryProvider, getExternalCommsRepositoryProvider, getProductRecommendationRepositoryProvider, getAdManagerProvider);
      this.provideSecurePaymentManagerProvider = new ProvideSecurePaymentManagerProvider(coreDependencyProviderParam);
      this.provideAccertifyManagerProvider = new ProvideAccertifyManagerProvider(coreDependencyProviderParam);
      // The only use of databaseDependencyProviderParam in the component.
      this.providesDatabaseProvider = new ProvidesDatabaseProvider(databaseDependencyProviderParam);
      this.provideThreeDSHelperProvider = new ProvideThreeDSHelperProvider(coreDependencyProviderParam);
      // Nineteen providers, ending with the dispatcher; payment, secure-payment and 3-D Secure
      // inputs appear only here and in the modern place-order factory.
      this.placeOrderViewModelProvider = new PlaceOrderViewModel_Factory(getCheckoutRepositoryProvider, provideSecurePaymentManagerProvider, getResourceProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, provideAccertifyManagerProvider, getProductRecommendationRepositoryProvider, getLoyaltyRepositoryProvider, getAccountRepositoryProvider, provideAnalyticsProvider, getDatastoreManager, getPerformanceMonitorProvider, getFeatureFlagRepositoryProvider, providesDatabaseProvider, getPaymentsRepositoryProvider, provideStoreRepositoryProvider, getAuthenticationRepositoryProvider, provideThreeDSHelperProvider, getIODispatcherProvider);
      this.promotionSummaryViewModelProvider = new PromotionSummaryViewModel_Factory(getIODispatcherProvider, getCheckoutRepositoryProvider, provideCheckoutSessionRepositoryProvider);
      this.proxyPickUpViewModelProvider = new ProxyPickUpViewModel_Factory(getIODispatcherProvider, getCheckoutRepositoryProvider, getResourceProvider, providesEmailUtilsProvider, provideCheckoutSessionRepositoryProvider);
      this.addressListBottomSheetViewModelProvider = new AddressListBottomSheetViewModel_Factory(getIODispatcherProvider, getAthleteManagementRepositoryProvider, provideCheckoutSessionUtilProvider, getResourceProvider, (Provider) addressValidationUtilProvider);
      this.getPaypalRepositoryProvider = new GetPaypalRepositoryProvider(repositoriesDependencyProviderParam);
      // Eight providers, built with PaypalViewModel_Factory.create instead of new.
      this.paypalViewModelProvider = PaypalViewModel_Factory.create(getPaypalRepositoryProvider, getCheckoutRepositoryProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, getResourceProvider, getFeatureFlagRepositoryProvider, getPaymentsRepositoryProvider, getIODispatcherProvider);
      this.storeLocatorViewModelProvider = new StoreLocatorViewModel_Factory(getIODispatcherProvider, provideStoreRepositoryProvider, getResourceProvider);
      this.offerCodeViewModelProvider = new OfferCodeViewModel_Factory(getDatastoreManager, getResourceProvider, getIODispatcherProvider);
      this.favoriteGuestViewModelProvider = new FavoriteGuestViewModel_Factory(provideAnalyticsProvider);
      // The 20 is the builder's expected size. This constructor puts 20 classic entries and
      // initializeModern adds 12 more, so the built map holds 32 distinct keys with none replacing
      // another.
      MapProviderFactory.Builder builder = MapProviderFactory.builder(20);
      // Keys are the view-model classes and values their factories: the entry for
      // CartViewModel.class is cartViewModelProvider.
      builder.put(CartViewModel.class, cartViewModelProvider);
      builder.put(DeliveryMethodViewModel.class, deliveryMethodViewModelProvider);
      builder.put(AddGiftCardViewModel.class, addGiftCardViewModelProvider);
      builder.put(AddPromoCodeViewModel.class, addPromoCodeViewModelProvider);
      builder.put(TextUpdateViewModel.class, textUpdateViewModelProvider);
      builder.put(AddressViewModel.class, addressViewModelProvider);
      builder.put(CheckoutViewModel.class, checkoutViewModelProvider);
      builder.put(ContactViewModel.class, contactViewModelProvider);
      builder.put(CreditCardViewModel.class, creditCardViewModelProvider);
      builder.put(DeliverySpeedViewModel.class, deliverySpeedViewModelProvider);
      builder.put(GiftMessageViewModel.class, giftMessageViewModelProvider);
      builder.put(OrderConfirmationViewModel.class, orderConfirmationViewModelProvider);
      builder.put(PlaceOrderViewModel.class, placeOrderViewModelProvider);
      builder.put(PromotionSummaryViewModel.class, promotionSummaryViewModelProvider);
      builder.put(ProxyPickUpViewModel.class, proxyPickUpViewModelProvider);
      builder.put(AddressListBottomSheetViewModel.class, addressListBottomSheetViewModelProvider);
      builder.put(PaypalViewModel.class, paypalViewModelProvider);
      builder.put(StoreLocatorViewModel.class, storeLocatorViewModelProvider);
      builder.put(OfferCodeViewModel.class, offerCodeViewModelProvider);
      builder.put(FavoriteGuestViewModel.class, favoriteGuestViewModelProvider);
      // Runs before builder.build(), so the twelve modern entries are in the map handed to
      // ViewModelFactory_Factory.
      initializeModern(builder, coreDependencyProviderParam);
      // No field keeps this map; ViewModelFactory_Factory is its only holder.
      MapProviderFactory viewModelMapProvider = builder.build();
      // Only this provider is wrapped through DoubleCheck.provider. The wrappers defined below return
      // whatever their dependency provider's getter returns on each get(), without keeping it.
      this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(viewModelMapProvider));
    }

    /**
     * The modern cart and checkout screens share one ModernCheckoutSessionRepository per component,
     * so every modern sheet, screen and view model reads and writes the same checkout session. The
     * modern services and repositories are built from the same core and repository providers as
     * the classic ones.
     */
    public Provider<ModernCheckoutSessionRepository> modernCheckoutSessionRepositoryProvider;

    /**
     * Typed as the concrete factory and not cached, unlike the session repository. Modern inject
     * methods call its get() on each inject. Because the session repository provider it captures
     * is DoubleCheck-cached, any repository it takes from that provider is the component's one
     * instance.
     */
    public ModernCheckoutSessionUtilImp_Factory modernCheckoutSessionUtilProvider;

    /**
     * Called once, from the constructor, while the map builder is still open. Nine objects here
     * are DoubleCheck-cached (session repository, bot protection, checkout, cart and points
     * repositories, engagement manager, scope, app data, app journey): each is created on first
     * get() and reused for the component's life. The uncached lambdas build a new object on every
     * get().
     */
    public final void initializeModern(MapProviderFactory.Builder builder,
        final CoreDependencyProvider coreDependencyProviderParam) {
      // Fresh module instances, shared by every module factory created in this call. coreModule
      // also backs the dispatcher, device-information and location-translator factories.
      RepositoriesModule repositoriesModule = new RepositoriesModule();
      CoreModule coreModule = new CoreModule();
      // Reads the Application from the core provider on every get(). It feeds the bot-protection,
      // device-information and location-translator factories; the engagement-manager lambda calls
      // getApplication() itself.
      Provider<Application> applicationProvider = () -> coreDependencyProviderParam.getApplication();
      // A method reference to the no-argument constructor, cached. The first get() from anywhere,
      // a fragment inject or a view-model factory, creates the instance, and every later get()
      // returns it.
      this.modernCheckoutSessionRepositoryProvider = DoubleCheck.provider((Provider<ModernCheckoutSessionRepository>) ModernCheckoutSessionRepository::new);
      // Captures the dispatcher, store, remote config and resource wrappers as they stand, which
      // is why this method runs only after the constructor has assigned them.
      this.modernCheckoutSessionUtilProvider = new ModernCheckoutSessionUtilImp_Factory(getIODispatcherProvider, modernCheckoutSessionRepositoryProvider, provideStoreRepositoryProvider, provideRemoteConfigProvider, getResourceProvider);
      // Cached so that its two consumers, the modern checkout service factory and the cart
      // services factory, share one BotProtectionManager.
      Provider<BotProtectionManager> botProtectionManagerProvider = DoubleCheck.provider(new CoreModule_ProvideBotProtectionManagerFactory(coreModule, applicationProvider, getResourceProvider));
      // Left uncached; its only consumer is the cached modern checkout repository factory two
      // lines down.
      Provider<ModernCheckoutService> modernCheckoutServiceProvider = new RepositoriesModule_ProvideModernCheckoutServiceFactory(repositoriesModule, getNetworkClientProvider, getResourceProvider, getAuthenticationRepositoryProvider, getDatastoreManager, provideRemoteConfigProvider, botProtectionManagerProvider);
      // One delivery-date service factory shared by the modern checkout and modern cart
      // repositories. ModernDeliverySpeedRepositoryImpl_Factory below builds a separate
      // ModernEstimateDeliveryDateServiceImpl_Factory instead of using this one.
      RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory modernEddServiceProvider = new RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory(repositoriesModule, getResourceProvider, getAuthenticationRepositoryProvider, getDatastoreManager, provideRemoteConfigProvider, getNetworkClientProvider);
      // Cached. Its dispatcher comes from a new CoreModule_GetIODispatcherFactory, not from
      // getIODispatcherProvider, and its device information comes from CoreModule using the
      // Application and datastore.
      Provider<ModernCheckoutRepository> modernCheckoutRepositoryProvider = DoubleCheck.provider(new RepositoriesModule_ProvideModernCheckoutRepositoryFactory(repositoriesModule, new CoreModule_GetIODispatcherFactory(coreModule), modernCheckoutServiceProvider, modernEddServiceProvider, getPerformanceMonitorProvider, new CoreModule_GetDeviceInformationManagerFactory(coreModule, applicationProvider, getDatastoreManager), getDatastoreManager, getResourceProvider, getFeatureFlagRepositoryProvider));
      // Uncached; its only consumer is the cached modern cart repository factory on the next line.
      Provider<CartServices> cartServicesProvider = new RepositoriesModule_ProvidesCartServiceFactory(repositoriesModule, getResourceProvider, getAuthenticationRepositoryProvider, getDatastoreManager, provideRemoteConfigProvider, getNetworkClientProvider, botProtectionManagerProvider);
      // Cached, so ModernCartViewModel and ModernDeliveryMethodViewModel, both built from it,
      // share one cart repository. Location translation comes from a CoreModule factory over the
      // Application.
      Provider<ModernCartRepository> modernCartRepositoryProvider = DoubleCheck.provider(new RepositoriesModule_GetModernCartRepositoryFactory(repositoriesModule, cartServicesProvider, getDatastoreManager, getResourceProvider, getPerformanceMonitorProvider, getDeliveryZipcodeRepositoryProvider, modernEddServiceProvider, getFeatureFlagRepositoryProvider, new CoreModule_GetLocationTranslatorFactory(coreModule, applicationProvider)));
      // Cached lambda: the first get() reads the network client, resources, datastore,
      // authentication and feature flags and wraps a new points service in the repository; later
      // gets return that object. Consumers are the modern cart lambda and the ModernCheckout and
      // ModernPlaceOrder factories.
      Provider<ModernEstimatedPointsRepository> modernEstimatedPointsRepositoryProvider = DoubleCheck.provider((Provider<ModernEstimatedPointsRepository>) () -> new ModernEstimatedPointsRepositoryImpl(new ModernEstimatedPointsServiceImpl(getNetworkClientProvider.get(), getResourceProvider.get()), getDatastoreManager.get(), getAuthenticationRepositoryProvider.get(), getFeatureFlagRepositoryProvider.get()));
      // Not cached: each get() builds a new NetworkInfoRepositoryImpl over a new
      // IpAddressServiceImpl. ModernPlaceOrderViewModel_Factory is its only consumer.
      Provider<NetworkInfoRepository> networkInfoRepositoryProvider = () -> new NetworkInfoRepositoryImpl(new IpAddressServiceImpl(getNetworkClientProvider.get(), getResourceProvider.get()));
      // Cached, and it calls getApplication() on the core provider directly rather than through
      // applicationProvider. Only ModernPlaceOrderViewModel_Factory takes it.
      Provider<EngagementManager> engagementManagerProvider = DoubleCheck.provider((Provider<EngagementManager>) () -> new EngagementManagerImp(coreDependencyProviderParam.getApplication(), getPerformanceMonitorProvider.get(), getResourceProvider.get()));
      // Not cached: each get() creates a recommendation service factory, takes one service from it
      // and wraps it in a new DataScienceRepositoryImp. Only the modern cart lambda calls it, once
      // per new ModernCartViewModel.
      Provider<DataScienceRepository> dataScienceRepositoryProvider = () -> new DataScienceRepositoryImp(new RepositoriesModule_ProvidesProductRecommendationServiceFactory(repositoriesModule, getResourceProvider, getNetworkClientProvider).get(), getFeatureFlagRepositoryProvider.get(), getDatastoreManager.get(), getResourceProvider.get());
      // Cached coroutine scope made of a SupervisorJob with no parent plus the IO dispatcher, so a
      // failing child coroutine does not cancel its siblings or the scope. Nothing in this class
      // cancels it, so it lives as long as the cached instance.
      Provider<ApplicationScopeProvider> applicationScopeProvider = DoubleCheck.provider((Provider<ApplicationScopeProvider>) () -> new ApplicationScopeProviderImp(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(getIODispatcherProvider.get()))));
      // Cached; the analytics module factory receives the database, the scope above and the
      // datastore. appJourneyProvider is its only consumer.
      Provider<AppDataProvider> appDataProvider = DoubleCheck.provider(new AnalyticsModule_ProvideAppDataProviderFactory(new AnalyticsModule(), providesDatabaseProvider, applicationScopeProvider, getDatastoreManager));
      // Cached, and only the modern cart lambda takes it, so every ModernCartViewModel from this
      // component shares one AppJourneyManager.
      Provider<AppJourney> appJourneyProvider = DoubleCheck.provider((Provider<AppJourney>) () -> new AppJourneyManager(getResourceProvider.get(), appDataProvider.get()));
      // Uncached: every get() builds a new ModernCartViewModel from 20 values read at that moment,
      // the second being Dispatchers.getMain() taken straight from the coroutines library. The
      // cached inputs (cart, checkout, session and points repositories and app journey) are the
      // same objects each time, while the rest come fresh from the providers.
      Provider<ModernCartViewModel> modernCartViewModelProvider = () -> new ModernCartViewModel(getIODispatcherProvider.get(), Dispatchers.getMain(), modernCartRepositoryProvider.get(), getResourceProvider.get(), provideAnalyticsProvider.get(), getDatastoreManager.get(), getProductRecommendationRepositoryProvider.get(), dataScienceRepositoryProvider.get(), provideStoreRepositoryProvider.get(), getContentRepositoryProvider.get(), getFavoritesRepositoryProvider.get(), modernCheckoutSessionRepositoryProvider.get(), getEventTrackingManagerProvider.get(), getFeatureFlagRepositoryProvider.get(), getAuthenticationRepositoryProvider.get(), modernCheckoutRepositoryProvider.get(), modernEstimatedPointsRepositoryProvider.get(), appJourneyProvider.get(), provideRemoteConfigProvider.get(), getAccountRepositoryProvider.get());
      // Nine values in the same order as the classic DeliveryMethodViewModel_Factory, with the
      // cached modern cart repository where the classic one takes the delivery method repository.
      Provider<ModernDeliveryMethodViewModel> modernDeliveryMethodViewModelProvider = () -> new ModernDeliveryMethodViewModel(getIODispatcherProvider.get(), modernCartRepositoryProvider.get(), getDeliveryZipcodeRepositoryProvider.get(), provideProductAvailabilityRepositoryProvider.get(), provideStoreRepositoryProvider.get(), provideSameDayDeliveryRowModelTextRepositoryProvider.get(), getFeatureFlagRepositoryProvider.get(), getResourceProvider.get(), provideAnalyticsProvider.get());
      // These two modern entries are lambdas; the other ten modern entries are factories.
      builder.put(ModernCartViewModel.class, modernCartViewModelProvider);
      builder.put(ModernDeliveryMethodViewModel.class, modernDeliveryMethodViewModelProvider);
      // Shared by the ModernAddress and ModernAddressListBottomSheet factories. Its static type
      // already matches, so no raw cast is needed at either use.
      ModernAddressValidationUtilImpl_Factory modernAddressValidationUtilProvider = new ModernAddressValidationUtilImpl_Factory(getResourceProvider, modernCheckoutSessionRepositoryProvider, modernCheckoutSessionUtilProvider, getAccountRepositoryProvider);
      // One repository factory over new speed and delivery-date service factories plus feature
      // flags. Both ModernCheckoutViewModel_Factory and ModernDeliverySpeedViewModel_Factory take
      // it.
      ModernDeliverySpeedRepositoryImpl_Factory modernDeliverySpeedRepositoryProvider = new ModernDeliverySpeedRepositoryImpl_Factory(new ModernDeliverySpeedServiceImpl_Factory(getResourceProvider, getAuthenticationRepositoryProvider, getDatastoreManager, provideRemoteConfigProvider, getNetworkClientProvider), new ModernEstimateDeliveryDateServiceImpl_Factory(getResourceProvider, getAuthenticationRepositoryProvider, getDatastoreManager, provideRemoteConfigProvider, getNetworkClientProvider), getFeatureFlagRepositoryProvider);
      // Fourteen providers. The modern checkout repository, session repository and util, and the
      // points repository stand where the classic checkout factory takes the classic repositories
      // and loyalty.
      builder.put(ModernCheckoutViewModel.class, new ModernCheckoutViewModel_Factory(getIODispatcherProvider, modernCheckoutRepositoryProvider, getResourceProvider, modernCheckoutSessionRepositoryProvider, modernCheckoutSessionUtilProvider, modernEstimatedPointsRepositoryProvider, provideAnalyticsProvider, getAuthenticationRepositoryProvider, getPerformanceMonitorProvider, getFeatureFlagRepositoryProvider, getPaymentsRepositoryProvider, getExternalCommsRepositoryProvider, getAthleteManagementRepositoryProvider, modernDeliverySpeedRepositoryProvider));
      // Twenty-three providers. It is the only modern factory also given
      // provideCheckoutSessionRepositoryProvider, as the last argument, so a modern place-order
      // view model can reach both the modern and the classic checkout session. It is also the only
      // consumer of the network info, engagement and store-name inputs.
      builder.put(ModernPlaceOrderViewModel.class, new ModernPlaceOrderViewModel_Factory(networkInfoRepositoryProvider, modernCheckoutRepositoryProvider, provideSecurePaymentManagerProvider, getResourceProvider, modernCheckoutSessionRepositoryProvider, modernCheckoutSessionUtilProvider, provideAccertifyManagerProvider, getProductRecommendationRepositoryProvider, modernEstimatedPointsRepositoryProvider, getAccountRepositoryProvider, provideAnalyticsProvider, getDatastoreManager, getPerformanceMonitorProvider, getFeatureFlagRepositoryProvider, providesDatabaseProvider, getPaymentsRepositoryProvider, provideStoreRepositoryProvider, getAuthenticationRepositoryProvider, provideThreeDSHelperProvider, engagementManagerProvider, getIODispatcherProvider, new StoreNameUseCase_Factory(getResourceProvider), provideCheckoutSessionRepositoryProvider));
      // Same eight inputs in the same order as the classic AddressViewModel_Factory, with the
      // modern session repository, util and validation util in place of the classic ones.
      builder.put(ModernAddressViewModel.class, new ModernAddressViewModel_Factory(getIODispatcherProvider, modernCheckoutSessionRepositoryProvider, modernCheckoutSessionUtilProvider, getResourceProvider, modernAddressValidationUtilProvider, provideAnalyticsProvider, getAthleteManagementRepositoryProvider, getAuthenticationRepositoryProvider));
      // Seven inputs, two more than the classic address list factory: it also takes the modern
      // session repository and analytics.
      builder.put(ModernAddressListBottomSheetViewModel.class, new ModernAddressListBottomSheetViewModel_Factory(getIODispatcherProvider, getAthleteManagementRepositoryProvider, modernCheckoutSessionRepositoryProvider, modernCheckoutSessionUtilProvider, getResourceProvider, modernAddressValidationUtilProvider, provideAnalyticsProvider));
      // Three inputs and no dispatcher, against five for the classic contact factory.
      builder.put(ModernContactViewModel.class, new ModernContactViewModel_Factory(modernCheckoutSessionRepositoryProvider, modernCheckoutSessionUtilProvider, provideAnalyticsProvider));
      // Adds the resource provider to the classic factory's four inputs, with the dispatcher last
      // in both.
      builder.put(ModernDeliverySpeedViewModel.class, new ModernDeliverySpeedViewModel_Factory(modernDeliverySpeedRepositoryProvider, modernCheckoutSessionRepositoryProvider, provideAnalyticsProvider, getResourceProvider, getIODispatcherProvider));
      // This line and the next three mirror the classic gift message, add promo code, promotion
      // summary and proxy pickup factories argument for argument, with the cached modern checkout
      // and session repositories swapped in.
      builder.put(ModernGiftMessageViewModel.class, new ModernGiftMessageViewModel_Factory(getIODispatcherProvider, providesEmailUtilsProvider, getResourceProvider, modernCheckoutRepositoryProvider, modernCheckoutSessionRepositoryProvider));
      builder.put(ModernAddPromoCodeViewModel.class, new ModernAddPromoCodeViewModel_Factory(getIODispatcherProvider, modernCheckoutRepositoryProvider, modernCheckoutSessionRepositoryProvider, getResourceProvider, provideAnalyticsProvider));
      builder.put(ModernPromotionSummaryViewModel.class, new ModernPromotionSummaryViewModel_Factory(getIODispatcherProvider, modernCheckoutRepositoryProvider, modernCheckoutSessionRepositoryProvider));
      builder.put(ModernProxyPickUpViewModel.class, new ModernProxyPickUpViewModel_Factory(getIODispatcherProvider, modernCheckoutRepositoryProvider, getResourceProvider, providesEmailUtilsProvider, modernCheckoutSessionRepositoryProvider));
    }

    /**
     * The modern screens are filled like the classic ones: core values come from the dependency
     * providers at call time, the session repository and session util from the component's modern
     * providers, and the view-model factory last.
     */
    @Override
    public final void inject(ModernCartFragment fragment) {
      // Fields are set in the order written, so if a getter throws part way, the earlier ones stay
      // set. The session repository assigned here is the same cached object the modern view models
      // receive.
      fragment.authenticationRepository = getAuthenticationRepositoryProvider.get();
      fragment.deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.checkoutSessionUtil = modernCheckoutSessionUtilProvider.get();
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.datastoreManager = coreDependencyProvider.getDatastoreManager();
      fragment.remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      fragment.supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
      fragment.analyticsManager = provideAnalyticsProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Takes the cached session repository but no session util; feature flags come through the
     * provider field rather than a direct getter.
     */
    @Override
    public final void inject(ModernDeliveryMethodBottomSheetFragment fragment) {
      fragment.resourceProvider = coreDependencyProvider.getResourceProvider();
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.featureFlagRepository = getFeatureFlagRepositoryProvider.get();
      fragment.modernCheckoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Sets only the performance monitor and no view-model factory.
     */
    @Override
    public final void inject(ModernGiftingInfoDialogFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
    }

    /**
     * The session repository is the cached instance, while the util is whatever
     * modernCheckoutSessionUtilProvider.get() returns on this call.
     */
    @Override
    public final void inject(ModernCheckoutFragment fragment) {
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.checkoutSessionUtil = modernCheckoutSessionUtilProvider.get();
      fragment.analyticsManager = provideAnalyticsProvider.get();
      fragment.authenticationRepository = getAuthenticationRepositoryProvider.get();
      fragment.remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      fragment.supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.featureFlagRepository = getFeatureFlagRepositoryProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * The 3-D Secure provider comes straight from getThreeDSPaymentProvider(), the same getter
     * provideThreeDSHelperProvider wraps for the place-order factories.
     */
    @Override
    public final void inject(ModernCheckoutPlaceOrderFragment fragment) {
      fragment.supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
      fragment.resourceProvider = coreDependencyProvider.getResourceProvider();
      fragment.threeDSPaymentProvider = coreDependencyProvider.getThreeDSPaymentProvider();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.checkoutSessionUtil = modernCheckoutSessionUtilProvider.get();
      fragment.authenticationRepository = getAuthenticationRepositoryProvider.get();
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.featureFlagRepository = getFeatureFlagRepositoryProvider.get();
      fragment.remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      fragment.datastoreManager = coreDependencyProvider.getDatastoreManager();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Receives resources from the core provider along with the cached session repository and the
     * util.
     */
    @Override
    public final void inject(ModernAddressListBottomSheetFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.resourceProvider = coreDependencyProvider.getResourceProvider();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.checkoutSessionUtil = modernCheckoutSessionUtilProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Same session repository and util as the delivery-address sheet, but no resource provider.
     */
    @Override
    public final void inject(ModernBillingAddressBottomSheetFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.checkoutSessionUtil = modernCheckoutSessionUtilProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Same fields as the billing-address sheet, with the util assigned before the repository.
     */
    @Override
    public final void inject(ModernDeliveryAddressBottomSheetFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.checkoutSessionUtil = modernCheckoutSessionUtilProvider.get();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Session repository but no util.
     */
    @Override
    public final void inject(ModernContactBottomSheetFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Session repository but no util, and nothing beyond the monitor and factory.
     */
    @Override
    public final void inject(ModernDeliverySpeedBottomSheetFragment fragment) {
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * No session fields at all, only the monitor and the view-model factory.
     */
    @Override
    public final void inject(ModernGiftMessageBottomSheetFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Gets both the cached session repository and a util from the modern util factory.
     */
    @Override
    public final void inject(ModernPromoBottomSheetFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.checkoutSessionUtil = modernCheckoutSessionUtilProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Session repository but no util.
     */
    @Override
    public final void inject(ModernPromoCodeBottomSheetFragment fragment) {
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Besides the cart and checkout fragments, the only modern sheet that receives analytics.
     */
    @Override
    public final void inject(ModernProxyPickUpBottomSheetFragment fragment) {
      fragment.analyticsManager = provideAnalyticsProvider.get();
      fragment.performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
      fragment.checkoutSessionRepository = modernCheckoutSessionRepositoryProvider.get();
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * All inject methods follow the same pattern. Each dependency is fetched from a dependency
     * provider at call time, passed through Preconditions.checkNotNullFromComponent, then assigned. The Provider fields
     * are bypassed except viewModelFactoryProvider. Assignments run in the order written, so if a
     * getter or check throws part way, the fields set before it stay set.
     */
    @Override
    public final void inject(TextOrderUpdateBottomSheetFragment fragment) {
      // For example, if getCheckoutSessionRepository() returns null, viewModelFactory is already
      // set but checkoutSessionRepository stays unset when the NullPointerException propagates.
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * Twelve values, then the view-model factory last, so the factory is set only if all twelve
     * checks pass.
     */
    @Override
    public final void inject(CartFragment fragment) {
      DeepLinkNavigation navigation = coreDependencyProvider.getDeepLinkNavigation();
      Preconditions.checkNotNullFromComponent(navigation);
      fragment.deepLinkNavigation = navigation;
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      DatastoreManager datastoreManager = coreDependencyProvider.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(datastoreManager);
      fragment.datastoreManager = datastoreManager;
      RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(remoteConfigManager);
      fragment.remoteConfigManager = remoteConfigManager;
      SupportAndFeedbackManager supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
      Preconditions.checkNotNullFromComponent(supportAndFeedbackManager);
      fragment.supportAndFeedbackManager = supportAndFeedbackManager;
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(authenticationRepository);
      fragment.authenticationRepository = authenticationRepository;
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      // Only this fragment and PaymentMethodBottomSheetFragment receive a PayPalProvider.
      PayPalProvider payPalProvider = repositoriesDependencyProvider.getPayPalProvider();
      Preconditions.checkNotNullFromComponent(payPalProvider);
      fragment.payPalProvider = payPalProvider;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * The athlete management repository is the one value assigned after viewModelFactory.
     */
    @Override
    public final void inject(CheckoutFragment fragment) {
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
      AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(authenticationRepository);
      fragment.authenticationRepository = authenticationRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(remoteConfigManager);
      fragment.remoteConfigManager = remoteConfigManager;
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      DatastoreManager datastoreManager = coreDependencyProvider.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(datastoreManager);
      fragment.datastoreManager = datastoreManager;
      SupportAndFeedbackManager supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
      Preconditions.checkNotNullFromComponent(supportAndFeedbackManager);
      fragment.supportAndFeedbackManager = supportAndFeedbackManager;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      AthleteManagementRepository athleteManagementRepository = repositoriesDependencyProvider.getAthleteManagementRepository();
      Preconditions.checkNotNullFromComponent(athleteManagementRepository);
      fragment.athleteManagementRepository = athleteManagementRepository;
    }

    /**
     * viewModelFactory is assigned first here, so it is set even if every later getter fails.
     */
    @Override
    public final void inject(AddressListBottomSheetFragment fragment) {
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
    }

    /**
     * Only the performance monitor; no view-model factory, unlike most classic fragments.
     */
    @Override
    public final void inject(GiftingInfoDialogFragment fragment) {
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
    }

    /**
     * The session repository comes last, after the view-model factory.
     */
    @Override
    public final void inject(PromoCodeBottomSheetFragment fragment) {
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * Feature flags and the monitor come first, and the session repository comes after the
     * factory.
     */
    @Override
    public final void inject(ContactBottomSheetFragment fragment) {
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * Thirteen assignments, with the view-model factory eleventh. The navigationRouter field
     * receives getNavigationRouterProvider(), and cartRepository comes straight from
     * repositoriesDependencyProvider, not from getCartRepositoryProvider. DeepLinkNavigation and
     * DeeplinkManager are two separate getters.
     */
    @Override
    public final void inject(OrderConfirmationFragment fragment) {
      DeepLinkNavigation navigation = coreDependencyProvider.getDeepLinkNavigation();
      Preconditions.checkNotNullFromComponent(navigation);
      fragment.deepLinkNavigation = navigation;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(authenticationRepository);
      fragment.authenticationRepository = authenticationRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      CartRepository cartRepository = repositoriesDependencyProvider.getCartRepository();
      Preconditions.checkNotNullFromComponent(cartRepository);
      fragment.cartRepository = cartRepository;
      NavigationRouterProvider navigationRouterProvider = coreDependencyProvider.getNavigationRouterProvider();
      Preconditions.checkNotNullFromComponent(navigationRouterProvider);
      fragment.navigationRouter = navigationRouterProvider;
      DeeplinkManager deeplinkManager = coreDependencyProvider.getDeeplinkManager();
      Preconditions.checkNotNullFromComponent(deeplinkManager);
      fragment.deeplinkManager = deeplinkManager;
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(remoteConfigManager);
      fragment.remoteConfigManager = remoteConfigManager;
      SupportAndFeedbackManager supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
      Preconditions.checkNotNullFromComponent(supportAndFeedbackManager);
      fragment.supportAndFeedbackManager = supportAndFeedbackManager;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
    }

    /**
     * Same first five fields as the gift-card, delivery-speed and credit-card sheets, plus remote
     * config, assigned last.
     */
    @Override
    public final void inject(DeliveryMethodBottomSheetFragment fragment) {
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(remoteConfigManager);
      fragment.remoteConfigManager = remoteConfigManager;
    }

    /**
     * This sheet, DeliverySpeedBottomSheetFragment and CreditCardBottomSheetFragment receive the
     * same five fields in the same order.
     */
    @Override
    public final void inject(GiftCardBottomSheetFragment fragment) {
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * Eleven values, then the view-model factory last, so it is set only if every check passes.
     */
    @Override
    public final void inject(CheckoutPlaceOrderFragment fragment) {
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      ThreeDSPaymentProvider threeDSPaymentProvider = coreDependencyProvider.getThreeDSPaymentProvider();
      Preconditions.checkNotNullFromComponent(threeDSPaymentProvider);
      fragment.threeDSPaymentProvider = threeDSPaymentProvider;
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
      AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(authenticationRepository);
      fragment.authenticationRepository = authenticationRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(remoteConfigManager);
      fragment.remoteConfigManager = remoteConfigManager;
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      DatastoreManager datastoreManager = coreDependencyProvider.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(datastoreManager);
      fragment.datastoreManager = datastoreManager;
      SupportAndFeedbackManager supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
      Preconditions.checkNotNullFromComponent(supportAndFeedbackManager);
      fragment.supportAndFeedbackManager = supportAndFeedbackManager;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Three values before the factory, then the session repository and util.
     */
    @Override
    public final void inject(PromoBottomSheetFragment fragment) {
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
    }

    /**
     * Same five fields in the same order as the gift-card sheet.
     */
    @Override
    public final void inject(DeliverySpeedBottomSheetFragment fragment) {
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * Same five fields in the same order as the gift-card and delivery-speed sheets.
     */
    @Override
    public final void inject(CreditCardBottomSheetFragment fragment) {
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * Eight values, then the factory, then the session repository and util. This is the only
     * classic fragment that also receives the account and store repositories.
     */
    @Override
    public final void inject(PaymentMethodBottomSheetFragment fragment) {
      PayPalProvider payPalProvider = repositoriesDependencyProvider.getPayPalProvider();
      Preconditions.checkNotNullFromComponent(payPalProvider);
      fragment.payPalProvider = payPalProvider;
      RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(remoteConfigManager);
      fragment.remoteConfigManager = remoteConfigManager;
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      AccountRepository accountRepository = repositoriesDependencyProvider.getAccountRepository();
      Preconditions.checkNotNullFromComponent(accountRepository);
      fragment.accountRepository = accountRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      StoreRepository storeRepository = repositoriesDependencyProvider.getStoreRepository();
      Preconditions.checkNotNullFromComponent(storeRepository);
      fragment.storeRepository = storeRepository;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
    }

    /**
     * Analytics and monitor first, then the factory and the session repository.
     */
    @Override
    public final void inject(ProxyPickUpBottomSheetFragment fragment) {
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * The monitor and factory, then the session repository and util.
     */
    @Override
    public final void inject(BillingAddressBottomSheetFragment fragment) {
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
    }

    /**
     * The billing sheet's fields plus feature flags and resources, which are assigned first.
     */
    @Override
    public final void inject(DeliveryAddressBottomSheetFragment fragment) {
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
      CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
      Preconditions.checkNotNullFromComponent(util);
      fragment.checkoutSessionUtil = util;
    }

    /**
     * Feature flags, resources and monitor, then the factory and the session repository.
     */
    @Override
    public final void inject(GiftMessageBottomSheetFragment fragment) {
      FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
      Preconditions.checkNotNullFromComponent(featureFlagRepository);
      fragment.featureFlagRepository = featureFlagRepository;
      ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(resourceProvider);
      fragment.resourceProvider = resourceProvider;
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      fragment.viewModelFactory = viewModelFactoryProvider.get();
      CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.checkoutSessionRepository = repository;
    }

    /**
     * Wraps getIoDispatcher(). The modern cart lambda also takes Dispatchers.getMain(), and the
     * modern checkout repository gets its dispatcher from CoreModule instead.
     */
    public static final class GetIODispatcherProvider implements Provider<CoroutineDispatcher> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetIODispatcherProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final CoroutineDispatcher get() {
        CoroutineDispatcher dispatcher = coreDependencyProvider.getIoDispatcher();
        // checkNotNullFromComponent throws NullPointerException on null, so a missing dispatcher
        // surfaces in whichever factory or lambda asks for it.
        Preconditions.checkNotNullFromComponent(dispatcher);
        return dispatcher;
      }
    }

    /**
     * Wraps getCartRepository() for CartViewModel_Factory alone.
     */
    public static final class GetCartRepositoryProvider implements Provider<CartRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetCartRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CartRepository get() {
        CartRepository repository = repositoriesDependencyProvider.getCartRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getResourceProvider(), the same getter the inject methods call directly.
     */
    public static final class GetResourceProviderProvider implements Provider<ResourceProvider> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetResourceProviderProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final ResourceProvider get() {
        ResourceProvider provider = coreDependencyProvider.getResourceProvider();
        Preconditions.checkNotNullFromComponent(provider);
        return provider;
      }
    }

    /**
     * Wraps getAnalyticsManager(), the getter classic inject methods also call with the same null
     * check, so both routes yield whatever the analytics provider returns.
     */
    public static final class ProvideAnalyticsProvider implements Provider<AnalyticsManager> {
      public final AnalyticsDependencyProvider analyticsDependencyProvider;

      public ProvideAnalyticsProvider(AnalyticsDependencyProvider analyticsDependencyProvider) {
        this.analyticsDependencyProvider = analyticsDependencyProvider;
      }

      @Override
      public final AnalyticsManager get() {
        AnalyticsManager manager = analyticsDependencyProvider.getAnalyticsManager();
        Preconditions.checkNotNullFromComponent(manager);
        return manager;
      }
    }

    /**
     * Wraps getDatastoreManager(), whose result also goes straight into several fragments through
     * direct calls.
     */
    public static final class GetDatastoreManagerProvider implements Provider<DatastoreManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetDatastoreManagerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final DatastoreManager get() {
        DatastoreManager manager = coreDependencyProvider.getDatastoreManager();
        Preconditions.checkNotNullFromComponent(manager);
        return manager;
      }
    }

    /**
     * Wraps getProductRecommendationRepository() for the cart, confirmation and place-order
     * factories.
     */
    public static final class GetProductRecommendationRepositoryProvider implements Provider<ProductRecommendationRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetProductRecommendationRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final ProductRecommendationRepository get() {
        ProductRecommendationRepository repository = repositoriesDependencyProvider.getProductRecommendationRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getStoreRepository(), which PaymentMethodBottomSheetFragment also calls directly.
     */
    public static final class ProvideStoreRepositoryProvider implements Provider<StoreRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideStoreRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final StoreRepository get() {
        StoreRepository repository = repositoriesDependencyProvider.getStoreRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getContentRepository() for the classic and modern cart view models.
     */
    public static final class GetContentRepositoryProvider implements Provider<ContentRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetContentRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final ContentRepository get() {
        ContentRepository repository = repositoriesDependencyProvider.getContentRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getFavoritesRepository() for the classic and modern cart view models.
     */
    public static final class GetFavoritesRepositoryProvider implements Provider<FavoritesRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetFavoritesRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final FavoritesRepository get() {
        FavoritesRepository repository = repositoriesDependencyProvider.getFavoritesRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getEventTrackingManager() for the cart, modern cart and confirmation view models.
     */
    public static final class GetEventTrackingManagerProvider implements Provider<EventTrackingManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetEventTrackingManagerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final EventTrackingManager get() {
        EventTrackingManager manager = coreDependencyProvider.getEventTrackingManager();
        Preconditions.checkNotNullFromComponent(manager);
        return manager;
      }
    }

    /**
     * Each get() asks repositoriesDependencyProvider again. Classic fragments also call
     * getCheckoutSessionRepository() directly, so fragment and view model share a session only if
     * that getter returns the same object each time.
     */
    public static final class ProvideCheckoutSessionRepositoryProvider implements Provider<CheckoutSessionRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideCheckoutSessionRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CheckoutSessionRepository get() {
        CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getFeatureFlagRepository(), which modern inject methods reach through this wrapper.
     */
    public static final class GetFeatureFlagRepositoryProvider implements Provider<FeatureFlagRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetFeatureFlagRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final FeatureFlagRepository get() {
        FeatureFlagRepository repository = repositoriesDependencyProvider.getFeatureFlagRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getAuthenticationRepository(), which modern inject methods reach through this wrapper.
     */
    public static final class GetAuthenticationRepositoryProvider implements Provider<AuthenticationRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetAuthenticationRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final AuthenticationRepository get() {
        AuthenticationRepository repository = repositoriesDependencyProvider.getAuthenticationRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getCheckoutRepository(); no modern factory uses it.
     */
    public static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetCheckoutRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CheckoutRepository get() {
        CheckoutRepository repository = repositoriesDependencyProvider.getCheckoutRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getLoyaltyRepository() for four classic factories.
     */
    public static final class GetLoyaltyRepositoryProvider implements Provider<LoyaltyRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetLoyaltyRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final LoyaltyRepository get() {
        LoyaltyRepository repository = repositoriesDependencyProvider.getLoyaltyRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getDeliveryMethodRepository() for the delivery-method and checkout factories.
     */
    public static final class ProvideDeliveryMethodRepositoryProvider implements Provider<DeliveryMethodRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideDeliveryMethodRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final DeliveryMethodRepository get() {
        DeliveryMethodRepository repository = repositoriesDependencyProvider.getDeliveryMethodRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getDeliveryZipcodeRepository(), which the modern cart repository also consumes.
     */
    public static final class GetDeliveryZipcodeRepositoryProvider implements Provider<DeliveryZipcodeRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetDeliveryZipcodeRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final DeliveryZipcodeRepository get() {
        DeliveryZipcodeRepository repository = repositoriesDependencyProvider.getDeliveryZipcodeRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getProductAvailabilityRepository() for the two delivery-method view models.
     */
    public static final class ProvideProductAvailabilityRepositoryProvider implements Provider<ProductAvailabilityRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideProductAvailabilityRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final ProductAvailabilityRepository get() {
        ProductAvailabilityRepository repository = repositoriesDependencyProvider.getProductAvailabilityRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getSameDayDeliveryRowModelTextRepository() for the two delivery-method view models.
     */
    public static final class ProvideSameDayDeliveryRowModelTextRepositoryProvider implements Provider<SameDayDeliveryRowModelTextRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideSameDayDeliveryRowModelTextRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final SameDayDeliveryRowModelTextRepository get() {
        SameDayDeliveryRowModelTextRepository repository = repositoriesDependencyProvider.getSameDayDeliveryRowModelTextRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getExternalCommsRepository() for the text-update and checkout-side factories.
     */
    public static final class GetExternalCommsRepositoryProvider implements Provider<ExternalCommsRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetExternalCommsRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final ExternalCommsRepository get() {
        ExternalCommsRepository repository = repositoriesDependencyProvider.getExternalCommsRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getPhoneUtils() for TextUpdateViewModel_Factory only.
     */
    public static final class ProvidesPhoneUtilsProvider implements Provider<PhoneUtils> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvidesPhoneUtilsProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final PhoneUtils get() {
        PhoneUtils utils = coreDependencyProvider.getPhoneUtils();
        Preconditions.checkNotNullFromComponent(utils);
        return utils;
      }
    }

    /**
     * Wraps getCheckoutSessionUtil() for classic factories and the classic validation util.
     */
    public static final class ProvideCheckoutSessionUtilProvider implements Provider<CheckoutSessionUtil> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideCheckoutSessionUtilProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CheckoutSessionUtil get() {
        CheckoutSessionUtil util = repositoriesDependencyProvider.getCheckoutSessionUtil();
        Preconditions.checkNotNullFromComponent(util);
        return util;
      }
    }

    /**
     * Wraps getAccountRepository(); PaymentMethodBottomSheetFragment calls the getter directly.
     */
    public static final class GetAccountRepositoryProvider implements Provider<AccountRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetAccountRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final AccountRepository get() {
        AccountRepository repository = repositoriesDependencyProvider.getAccountRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getAthleteManagementRepository(); CheckoutFragment calls the getter directly.
     */
    public static final class GetAthleteManagementRepositoryProvider implements Provider<AthleteManagementRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetAthleteManagementRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final AthleteManagementRepository get() {
        AthleteManagementRepository repository = repositoriesDependencyProvider.getAthleteManagementRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getPerformanceMonitor(), used by factories, modern repositories and the engagement
     * manager.
     */
    public static final class GetPerformanceMonitorProvider implements Provider<ApplicationPerformanceMonitor> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetPerformanceMonitorProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final ApplicationPerformanceMonitor get() {
        ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
        Preconditions.checkNotNullFromComponent(monitor);
        return monitor;
      }
    }

    /**
     * Wraps getPaymentsRepository() for checkout, place-order and Paypal factories.
     */
    public static final class GetPaymentsRepositoryProvider implements Provider<PaymentsRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetPaymentsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final PaymentsRepository get() {
        PaymentsRepository repository = repositoriesDependencyProvider.getPaymentsRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getRemoteConfigManager() for services, the modern session util and view models.
     */
    public static final class ProvideRemoteConfigProvider implements Provider<RemoteConfigManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvideRemoteConfigProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final RemoteConfigManager get() {
        RemoteConfigManager manager = coreDependencyProvider.getRemoteConfigManager();
        Preconditions.checkNotNullFromComponent(manager);
        return manager;
      }
    }

    /**
     * Wraps getNetworkClient(); only service objects and repositories receive it.
     */
    public static final class GetNetworkClientProvider implements Provider<NetworkClient> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetNetworkClientProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final NetworkClient get() {
        NetworkClient client = coreDependencyProvider.getNetworkClient();
        Preconditions.checkNotNullFromComponent(client);
        return client;
      }
    }

    /**
     * Wraps getEmailUtils() for the gift-message and proxy-pickup factories.
     */
    public static final class ProvidesEmailUtilsProvider implements Provider<EmailUtils> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvidesEmailUtilsProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final EmailUtils get() {
        EmailUtils utils = coreDependencyProvider.getEmailUtils();
        Preconditions.checkNotNullFromComponent(utils);
        return utils;
      }
    }

    /**
     * Wraps getBrandsRepository() for OrderConfirmationViewModel_Factory only.
     */
    public static final class GetBrandsRepositoryProvider implements Provider<BrandsRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetBrandsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final BrandsRepository get() {
        BrandsRepository repository = repositoriesDependencyProvider.getBrandsRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Wraps getAdManager() for OrderConfirmationViewModel_Factory only.
     */
    public static final class GetAdManagerProvider implements Provider<AdManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetAdManagerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final AdManager get() {
        AdManager manager = coreDependencyProvider.getAdManager();
        Preconditions.checkNotNullFromComponent(manager);
        return manager;
      }
    }

    /**
     * Wraps getSecurePaymentManager() for the two place-order factories.
     */
    public static final class ProvideSecurePaymentManagerProvider implements Provider<SecurePaymentManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvideSecurePaymentManagerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final SecurePaymentManager get() {
        SecurePaymentManager manager = coreDependencyProvider.getSecurePaymentManager();
        Preconditions.checkNotNullFromComponent(manager);
        return manager;
      }
    }

    /**
     * Wraps the core provider's manager getter for the two place-order factories.
     */
    public static final class ProvideAccertifyManagerProvider implements Provider<AccertifyManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvideAccertifyManagerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final AccertifyManager get() {
        AccertifyManager manager = coreDependencyProvider.getAccertifyManager();
        Preconditions.checkNotNullFromComponent(manager);
        return manager;
      }
    }

    /**
     * The only holder of databaseDependencyProvider; wraps getAppDatabase() for PlaceOrder,
     * ModernPlaceOrder and the app data provider.
     */
    public static final class ProvidesDatabaseProvider implements Provider<AppDatabase> {
      public final DatabaseDependencyProvider databaseDependencyProvider;

      public ProvidesDatabaseProvider(DatabaseDependencyProvider databaseDependencyProvider) {
        this.databaseDependencyProvider = databaseDependencyProvider;
      }

      @Override
      public final AppDatabase get() {
        AppDatabase database = databaseDependencyProvider.getAppDatabase();
        Preconditions.checkNotNullFromComponent(database);
        return database;
      }
    }

    /**
     * Wraps getThreeDSPaymentProvider() for the two place-order factories.
     */
    public static final class ProvideThreeDSHelperProvider implements Provider<ThreeDSPaymentProvider> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvideThreeDSHelperProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final ThreeDSPaymentProvider get() {
        ThreeDSPaymentProvider provider = coreDependencyProvider.getThreeDSPaymentProvider();
        Preconditions.checkNotNullFromComponent(provider);
        return provider;
      }
    }

    /**
     * Wraps getPayPalRepository() for PaypalViewModel_Factory only.
     */
    public static final class GetPaypalRepositoryProvider implements Provider<PaypalRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetPaypalRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final PaypalRepository get() {
        PaypalRepository repository = repositoriesDependencyProvider.getPayPalRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }
  }
}
