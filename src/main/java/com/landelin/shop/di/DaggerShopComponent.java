/*
 * Assembles the shop feature's object graph and injects its fragments, bottom sheets and widgets.
 * A Builder takes four dependency-provider interfaces and refuses to build until all are set. It
 * hands them to ShopComponentImpl, whose constructor runs initialize once to wrap each interface
 * getter in a small Provider adapter, stack unscoped view-model factories on top, and gather those
 * factories into a class-keyed map that feeds one lazily built ViewModelFactory. Each inject
 * method then copies values onto public fields of its target: most come straight from the
 * dependency interfaces behind a null check, while the shared ViewModelFactory and, for the
 * check-in screens, a shared CheckInSessionDataHolder come from cached providers. The component
 * itself caches only what its three DoubleCheck providers hold, so every other lookup goes back to
 * the dependency interfaces.
 */
package com.landelin.shop.di;

import android.app.Application;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.analytics.di.AnalyticsDependencyProvider;
import com.landelin.core.ads.AdManager;
import com.landelin.core.adyen.ThreeDSPaymentProvider;
import com.landelin.core.deeplink.DeepLinkNavigation;
import com.landelin.core.deeplink.DeeplinkManager;
import com.landelin.core.device.DeviceInformationManager;
import com.landelin.core.di.CoreDependencyProvider;
import com.landelin.core.di.ViewModelFactory;
import com.landelin.core.di.ViewModelFactory_Factory;
import com.landelin.core.events.EventTrackingManager;
import com.landelin.core.zalbetia.SupportAndFeedbackManager;
import com.landelin.core.network.NetworkClient;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.qrcode.QRCodeCreator;
import com.landelin.core.rating.ProductRatingsManager;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.core.tracker.InStoreTracker;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.database.db.AppDatabase;
import com.landelin.database.di.DatabaseDependencyProvider;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.account.repository.OrdersRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.cart.repository.CartRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.clp.repository.CategoryRepository;
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepository;
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepositoryImpl_Factory;
import com.landelin.repositories.completetheset.service.CompleteTheSetInfoServiceImpl_Factory;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.di.RepositoriesDependencyProvider;
import com.landelin.repositories.edd.EstimatedDeliveryDateRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.image.repository.ImageSliderRepository;
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.paypal.PaypalRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository;
import com.landelin.repositories.pdp.repository.ProductDetailRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.product.ProductsListRepositoryImpl;
import com.landelin.repositories.product.ProductsListRepositoryImpl_Factory;
import com.landelin.repositories.product.services.ProductsListServiceImpl;
import com.landelin.repositories.product.services.ProductsListServiceImpl_Factory;
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository;
import com.landelin.repositories.productreservation.ProductReservationRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.search.repository.SearchProductRepository;
import com.landelin.repositories.sneaker.SneakerReleaseRepositoryImpl_Factory;
import com.landelin.repositories.sneaker.SneakerReleaseServiceImpl_Factory;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteGuestViewModel;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteGuestViewModel_Factory;
import com.landelin.reusuableui.fragments.viewmodels.OfferCodeViewModel;
import com.landelin.reusuableui.fragments.viewmodels.OfferCodeViewModel_Factory;
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel;
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel_Factory;
import com.landelin.reusuableui.slider.viewmodel.ImageSliderViewModel;
import com.landelin.reusuableui.slider.viewmodel.ImageSliderViewModel_Factory;
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel;
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel_Factory;
import com.landelin.scanner.utils.CameraViewModel;
import com.landelin.scanner.utils.CameraViewModel_Factory;
import com.landelin.shop.bopisonmyway.fragment.BopisHangTightFragment;
import com.landelin.shop.bopisonmyway.fragment.CheckInLandingFragment;
import com.landelin.shop.bopisonmyway.fragment.CurbsideTabFragment;
import com.landelin.shop.bopisonmyway.fragment.InStoreTabFragment;
import com.landelin.shop.bopisonmyway.viewmodel.CheckInSessionDataHolder;
import com.landelin.shop.bopisonmyway.viewmodel.CheckInSessionDataHolder_Factory;
import com.landelin.shop.bopisonmyway.viewmodel.CheckInViewModel;
import com.landelin.shop.bopisonmyway.viewmodel.CheckInViewModel_Factory;
import com.landelin.shop.bopisonmyway.viewmodel.CurbsideViewModel;
import com.landelin.shop.bopisonmyway.viewmodel.CurbsideViewModel_Factory;
import com.landelin.shop.clp.fragment.CategoryFragment;
import com.landelin.shop.clp.viewmodel.CategoryViewModel;
import com.landelin.shop.clp.viewmodel.CategoryViewModel_Factory;
import com.landelin.shop.discover.viewmodel.DiscoverViewModel;
import com.landelin.shop.discover.viewmodel.DiscoverViewModel_Factory;
import com.landelin.shop.flp.fragment.FavoriteListFragment;
import com.landelin.shop.flp.viewmodel.FavoriteListViewModel;
import com.landelin.shop.flp.viewmodel.FavoriteListViewModel_Factory;
import com.landelin.shop.flp.fragment.FavoriteListsLandingFragment;
import com.landelin.shop.flp.ui.FavoriteIntroBottomSheet;
import com.landelin.shop.flp.ui.FavoriteListShareBottomSheet;
import com.landelin.shop.flp.ui.FavoritePublicListBottomSheetScreen;
import com.landelin.shop.flp.viewmodel.FavoriteIntroViewModel;
import com.landelin.shop.flp.viewmodel.FavoriteIntroViewModel_Factory;
import com.landelin.shop.flp.viewmodel.FavoriteListShareViewModel;
import com.landelin.shop.flp.viewmodel.FavoriteListShareViewModel_Factory;
import com.landelin.shop.flp.viewmodel.FavoriteListsLandingViewModel;
import com.landelin.shop.flp.viewmodel.FavoriteListsLandingViewModel_Factory;
import com.landelin.shop.flp.viewmodel.FavoritePublicListViewModel;
import com.landelin.shop.flp.viewmodel.FavoritePublicListViewModel_Factory;
import com.landelin.shop.landing.DiscoverTabFragment;
import com.landelin.shop.landing.NikeTabFragment;
import com.landelin.shop.landing.ShopLandingFragment;
import com.landelin.shop.landing.ShopTabFragment;
import com.landelin.shop.landing.StoreModeLandingFragment;
import com.landelin.shop.landing.StoreTabFragment;
import com.landelin.shop.landing.viewmodel.LandingViewModel;
import com.landelin.shop.landing.viewmodel.LandingViewModel_Factory;
import com.landelin.shop.landing.viewmodel.NikeTabViewModel;
import com.landelin.shop.landing.viewmodel.NikeTabViewModel_Factory;
import com.landelin.shop.landing.viewmodel.ShopTabViewModel;
import com.landelin.shop.landing.viewmodel.ShopTabViewModel_Factory;
import com.landelin.shop.landing.viewmodel.StoreModeLandingViewModel;
import com.landelin.shop.landing.viewmodel.StoreModeLandingViewModel_Factory;
import com.landelin.shop.landing.viewmodel.StoreTabViewModel;
import com.landelin.shop.landing.viewmodel.StoreTabViewModel_Factory;
import com.landelin.shop.mystore.view.MyStoreFragment;
import com.landelin.shop.pdp.fragment.AddedToCartDialogFragment;
import com.landelin.shop.pdp.fragment.MultiProductDetailsFragment;
import com.landelin.shop.pdp.fragment.AddressListBottomSheetFragment;
import com.landelin.shop.pdp.fragment.CompleteTheSetLandingFragment;
import com.landelin.shop.pdp.fragment.DrawEntryShippingAddressBottomSheetFragment;
import com.landelin.shop.pdp.fragment.DrawEntryBillingAddressBottomSheetFragment;
import com.landelin.shop.pdp.fragment.BillingAddressInfoBottomSheetFragment;
import com.landelin.shop.pdp.fragment.DrawCreditCardBottomSheetFragment;
import com.landelin.shop.pdp.fragment.DrawEntryBottomSheetFragment;
import com.landelin.shop.pdp.fragment.ProductCustomizerFragment;
import com.landelin.shop.pdp.fragment.ProductDetailsFragment;
import com.landelin.shop.pdp.fragment.ProductQuickViewFragment;
import com.landelin.shop.pdp.fragment.ShippingAddressBottomSheetFragment;
import com.landelin.shop.pdp.fragment.SizeChartFragment;
import com.landelin.shop.pdp.reservations.ReservationsPdpWidget;
import com.landelin.shop.pdp.storemode.StoreModePdpWidget;
import com.landelin.shop.pdp.viewmodel.BillingAddressViewModel;
import com.landelin.shop.pdp.viewmodel.BillingAddressViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.CompleteTheSetInfoViewModel;
import com.landelin.shop.pdp.viewmodel.CompleteTheSetInfoViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.CompleteTheSetLandingViewModel;
import com.landelin.shop.pdp.viewmodel.CompleteTheSetLandingViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.CustomProductViewModel;
import com.landelin.shop.pdp.viewmodel.CustomProductViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.DrawEntryBillingAddressViewModel;
import com.landelin.shop.pdp.viewmodel.DrawEntryBillingAddressViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.DrawEntryShippingAddressViewModel;
import com.landelin.shop.pdp.viewmodel.DrawEntryShippingAddressViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.DrawEntryViewModel;
import com.landelin.shop.pdp.viewmodel.DrawEntryViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.MultiProductDetailsViewModel;
import com.landelin.shop.pdp.viewmodel.MultiProductDetailsViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.PdpQuantityViewModel;
import com.landelin.shop.pdp.viewmodel.PdpQuantityViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.PersonalizedProductViewModel;
import com.landelin.shop.pdp.viewmodel.PersonalizedProductViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ProductAttributeViewModel;
import com.landelin.shop.pdp.viewmodel.ProductAttributeViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel;
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ProductDetailWidgetViewModel;
import com.landelin.shop.pdp.viewmodel.ProductDetailWidgetViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel;
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ProductQuickViewViewModel;
import com.landelin.shop.pdp.viewmodel.ProductQuickViewViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ReservationAddressListBottomSheetViewModel;
import com.landelin.shop.pdp.viewmodel.ReservationAddressListBottomSheetViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ReservationCreditCardViewModel;
import com.landelin.shop.pdp.viewmodel.ReservationCreditCardViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ReservationsPdpViewModel;
import com.landelin.shop.pdp.viewmodel.ReservationsPdpViewModel_Factory;
import com.landelin.shop.pdp.viewmodel.ShippingAddressViewModel;
import com.landelin.shop.pdp.viewmodel.ShippingAddressViewModel_Factory;
import com.landelin.shop.pdp.widget.PdpDeliveryMethodWidget;
import com.landelin.shop.pdp.widget.PdpQuantityWidget;
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget;
import com.landelin.shop.pdp.widget.ProductDetailWidget;
import com.landelin.shop.pdp.widget.ProductPersonalizationWidget;
import com.landelin.shop.plp.filter.FilterFragment;
import com.landelin.shop.plp.fragment.ProductsListFragment;
import com.landelin.shop.plp.viewmodel.ProductListViewModel;
import com.landelin.shop.plp.viewmodel.ProductListViewModel_Factory;
import com.landelin.shop.questions.fragment.QuestionAndAnswerFragment;
import com.landelin.shop.questions.repository.QuestionAndAnswerRepository_Factory;
import com.landelin.shop.questions.viewmodel.QuestionAndAnswerViewModel;
import com.landelin.shop.questions.viewmodel.QuestionAndAnswerViewModel_Factory;
import com.landelin.shop.rating.AskQuestionFragment;
import com.landelin.shop.rating.SubmitReviewFragment;
import com.landelin.shop.rating.repository.AskQuestionRepositoryImpl_Factory;
import com.landelin.shop.rating.repository.SubmitReviewRepositoryImpl_Factory;
import com.landelin.shop.rating.viewmodel.AskQuestionViewModel;
import com.landelin.shop.rating.viewmodel.AskQuestionViewModel_Factory;
import com.landelin.shop.rating.viewmodel.SubmitReviewViewModel;
import com.landelin.shop.rating.viewmodel.SubmitReviewViewModel_Factory;
import com.landelin.shop.reviews.fragment.ProductReviewFragment;
import com.landelin.shop.reviews.repository.ProductReviewRepositoryImp_Factory;
import com.landelin.shop.reviews.viewmodel.ProductReviewViewModel;
import com.landelin.shop.reviews.viewmodel.ProductReviewViewModel_Factory;
import com.landelin.shop.search.fragment.BarcodeFragment;
import com.landelin.shop.search.fragment.SearchProductFragment;
import com.landelin.shop.search.viewmodel.BarcodeViewModel;
import com.landelin.shop.search.viewmodel.BarcodeViewModel_Factory;
import com.landelin.shop.search.viewmodel.SearchProductViewModel;
import com.landelin.shop.search.viewmodel.SearchProductViewModel_Factory;
import com.landelin.shop.storemode.fragment.StoreMapFragment;
import com.landelin.shop.storemode.view.StoreModeValuePropFragment;
import com.landelin.shop.storemode.viewmodel.StoreMapViewModel;
import com.landelin.shop.storemode.viewmodel.StoreMapViewModel_Factory;
import com.landelin.shop.storemode.viewmodel.StoreModeValuePropViewModel;
import com.landelin.shop.storemode.viewmodel.StoreModeValuePropViewModel_Factory;
import com.landelin.shop.taxonomy.view.ExpandedTaxonomyFragment;
import com.landelin.shop.taxonomy.viewmodel.ShopCategoryTaxonomyViewModel;
import com.landelin.shop.taxonomy.viewmodel.ShopCategoryTaxonomyViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Outer holder whose only members are the two nested classes: Builder gathers the inputs, and
 * ShopComponentImpl carries all the wiring, the inject methods and the provider adapters.
 */
@DaggerGenerated
public final class DaggerShopComponent {
    /**
     * Mutable collector for the four dependency interfaces the graph is built from; callers assign
     * the public fields directly and then call build(). Apart from a null check nothing here
     * inspects the objects, so the instances assigned are the ones every adapter provider calls
     * for the life of the component.
     */
    public static final class Builder {
        public AnalyticsDependencyProvider analyticsDependencyProvider;
        public CoreDependencyProvider coreDependencyProvider;
        /**
         * Needed only while the component is constructed. ShopComponentImpl passes it to
         * initialize and never stores it, so afterwards the only reference is inside
         * ProvidesDatabaseProvider, which LandingViewModel_Factory alone reads.
         */
        public DatabaseDependencyProvider databaseDependencyProvider;
        public RepositoriesDependencyProvider repositoriesDependencyProvider;

        /**
         * Checks the four fields in declaration order, so when several are missing the
         * IllegalStateException names the first unset one, from analytics through repositories.
         * Each call makes a fresh ShopComponentImpl with its own DoubleCheck caches, so building
         * twice yields two components that share no ViewModelFactory, CheckInSessionDataHolder or
         * CompleteTheSetInfoRepository.
         */
        public final ShopComponent build() {
            Preconditions.checkBuilderRequirement(this.analyticsDependencyProvider, AnalyticsDependencyProvider.class);
            Preconditions.checkBuilderRequirement(this.coreDependencyProvider, CoreDependencyProvider.class);
            Preconditions.checkBuilderRequirement(this.databaseDependencyProvider, DatabaseDependencyProvider.class);
            Preconditions.checkBuilderRequirement(this.repositoriesDependencyProvider, RepositoriesDependencyProvider.class);
            return new ShopComponentImpl(this.analyticsDependencyProvider, this.coreDependencyProvider, this.databaseDependencyProvider, this.repositoriesDependencyProvider);
        }
    }

    /**
     * Implements every ShopComponent inject method and owns the provider graph. All of its fields
     * are set in the constructor and only read afterwards; the one later change is that the three
     * DoubleCheck providers fill their caches on their first get().
     */
    public static final class ShopComponentImpl implements ShopComponent {
        /**
         * These three dependency interfaces are kept because the inject methods call them
         * directly. Each call goes back to the interface, so a target gets whatever instance the
         * interface returns at that moment, not a copy held here.
         */
        public final AnalyticsDependencyProvider analyticsDependencyProvider;
        public final CoreDependencyProvider coreDependencyProvider;
        public final RepositoriesDependencyProvider repositoriesDependencyProvider;
        /**
         * Adapter over CoreDependencyProvider.getIoDispatcher(), passed to almost every view-model
         * factory and to CompleteTheSetInfoRepositoryImpl_Factory. It has the same type as
         * mainDispatcherProvider, so the compiler cannot catch the two being swapped in a
         * factory's argument list.
         */
        public Provider<CoroutineDispatcher> ioDispatcherProvider;
        public Provider<StoreRepository> storeRepositoryProvider;
        public Provider<ResourceProvider> resourceProviderProvider;
        public Provider<DatastoreManager> dataStoreManagerProvider;
        public Provider<AnalyticsManager> analyticsManagerProvider;
        public Provider<AuthenticationRepository> authenticationRepositoryProvider;
        public Provider<BrandsRepository> brandsRepositoryProvider;
        public Provider<DeeplinkManager> deeplinkManagerProvider;
        public Provider<NavigationRouterProvider> navigationRouterProvider;
        public Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;
        public Provider<DeviceInformationManager> deviceInformationManagerProvider;
        public Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;
        public Provider<RemoteConfigManager> remoteConfigManagerProvider;
        public Provider<AppDatabase> appDatabaseProvider;
        /**
         * View-model factory fields keep the concrete _Factory type. Each get() on this one builds
         * a new LandingViewModel from 14 providers, including appDatabaseProvider, the only
         * consumer of the database dependency in this component.
         */
        public LandingViewModel_Factory landingViewModelProvider;
        public Provider<NetworkClient> networkClientProvider;
        public Provider<ProductReservationRepository> productReservationsRepositoryProvider;
        public Provider<FeatureFlagRepository> featureFlagRepositoryProvider;
        public Provider<AccountRepository> accountRepositoryProvider;
        public Provider<ContentRepository> contentRepositoryProvider;
        public Provider<OrdersRepository> ordersRepositoryProvider;
        public Provider<AdManager> adManagerProvider;
        public ShopTabViewModel_Factory shopTabViewModelProvider;
        public Provider<QRCodeCreator> qrCodeCreatorProvider;
        public Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;
        public Provider<CartRepository> cartRepositoryProvider;
        public StoreModeLandingViewModel_Factory storeModeLandingViewModelProvider;
        public ShopCategoryTaxonomyViewModel_Factory shopCategoryTaxonomyViewModelProvider;
        public DiscoverViewModel_Factory discoverViewModelProvider;
        public StoreTabViewModel_Factory storeTabViewModelProvider;
        public NikeTabViewModel_Factory nikeTabViewModelProvider;
        /**
         * Cached provider: the first get() builds the holder, and every later get() returns that
         * same object for this component's lifetime.
         */
        public Provider<CheckInSessionDataHolder> checkInSessionDataHolderProvider;
        public CheckInViewModel_Factory checkInViewModelProvider;
        public Provider<CategoryRepository> categoryRepositoryProvider;
        public CategoryViewModel_Factory categoryViewModelProvider;
        public CurbsideViewModel_Factory curbsideViewModelProvider;
        public Provider<FavoritesRepository> favoritesRepositoryProvider;
        public FavoriteListViewModel_Factory favoriteListViewModelProvider;
        public FavoriteListsLandingViewModel_Factory favoriteListsLandingViewModelProvider;
        public FavoriteListShareViewModel_Factory favoriteListShareViewModelProvider;
        public FavoritePublicListViewModel_Factory favoritePublicListViewModelProvider;
        public FavoriteIntroViewModel_Factory favoriteIntroViewModelProvider;
        public Provider<ImageSliderRepository> imageSliderRepositoryProvider;
        public ImageSliderViewModel_Factory imageSliderViewModelProvider;
        public Provider<ProductAvailabilityRepository> productAvailabilityRepositoryProvider;
        public Provider<ProductDetailRepository> productDetailRepositoryProvider;
        public Provider<EventTrackingManager> eventTrackingManagerProvider;
        public Provider<SponsoredProductsRepository> sponsoredProductsRepositoryProvider;
        public Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider;
        /**
         * Filled by GetMainDispatcherProvider, which returns
         * CoreDependencyProvider.getDefaultDispatcher(). The ProductDetails, ProductList,
         * SearchProduct and FavoritePublicList factories receive it, each alongside
         * ioDispatcherProvider.
         */
        public Provider<CoroutineDispatcher> mainDispatcherProvider;
        public ProductDetailsViewModel_Factory productDetailsViewModelProvider;
        public ReservationsPdpViewModel_Factory reservationsPdpViewModelProvider;
        public Provider<SameDayDeliveryRowModelTextRepository> sameDayDeliveryRowModelTextRepositoryProvider;
        public Provider<EstimatedDeliveryDateRepository> estimatedDeliveryDateRepositoryProvider;
        public ProductDeliveryViewModel_Factory productDeliveryViewModelProvider;
        public ProductAttributeViewModel_Factory productAttributeViewModelProvider;
        public PersonalizedProductViewModel_Factory personalizedProductViewModelProvider;
        public ProductQuickViewViewModel_Factory productQuickViewViewModelProvider;
        public Provider<DeepLinkNavigation> deepLinkNavigationProvider;
        public ProductListViewModel_Factory productListViewModelProvider;
        public Provider<PaymentsRepository> paymentsRepositoryProvider;
        public Provider<PhoneUtils> phoneUtilsProvider;
        public DrawEntryViewModel_Factory drawEntryViewModelProvider;
        public BillingAddressViewModel_Factory billingAddressViewModelProvider;
        public Provider<ProductRatingsManager> productRatingManagerProvider;
        public QuestionAndAnswerViewModel_Factory questionAndAnswerViewModelProvider;
        public AskQuestionViewModel_Factory askQuestionViewModelProvider;
        public Provider<Application> applicationProvider;
        public SubmitReviewViewModel_Factory submitReviewViewModelProvider;
        public ProductReviewViewModel_Factory productReviewViewModelProvider;
        public Provider<SearchProductRepository> searchProductRepositoryProvider;
        public BarcodeViewModel_Factory barcodeViewModelProvider;
        public SearchProductViewModel_Factory searchProductViewModelProvider;
        public StoreModeValuePropViewModel_Factory storeModeValuePropViewModelProvider;
        public ShippingAddressViewModel_Factory shippingAddressViewModelProvider;
        public ReservationCreditCardViewModel_Factory reservationCreditCardViewModelProvider;
        public StoreMapViewModel_Factory storeMapViewModelProvider;
        public Provider<PaypalRepository> paypalRepositoryProvider;
        public Provider<CheckoutRepository> checkoutRepositoryProvider;
        public Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;
        public Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;
        public PaypalViewModel_Factory paypalViewModelProvider;
        public StoreLocatorViewModel_Factory storeLocatorViewModelProvider;
        public OfferCodeViewModel_Factory offerCodeViewModelProvider;
        public FavoriteGuestViewModel_Factory favoriteGuestViewModelProvider;
        /**
         * Cached like the check-in holder, so the CompleteTheSetInfo, CompleteTheSetLanding and
         * MultiProductDetails view models all see one repository and whatever it has stored.
         */
        public Provider<CompleteTheSetInfoRepository> completeTheSetInfoRepositoryProvider;
        public CompleteTheSetLandingViewModel_Factory completeTheSetLandingViewModelProvider;
        public MultiProductDetailsViewModel_Factory multiProductDetailsViewModelProvider;
        public DrawEntryShippingAddressViewModel_Factory drawEntryShippingAddressViewModelProvider;
        public DrawEntryBillingAddressViewModel_Factory drawEntryBillingAddressViewModelProvider;
        public ReservationAddressListBottomSheetViewModel_Factory reservationAddressListBottomSheetViewModelProvider;
        /**
         * The one ViewModelFactory for the component, cached by DoubleCheck. Every inject method
         * except those for FilterFragment, SizeChartFragment and BopisHangTightFragment calls
         * get() on it, so those targets share one factory instance and one class-to-provider map.
         */
        public Provider<ViewModelFactory> viewModelFactoryProvider;

        /**
         * Stores three dependency interfaces, then calls initialize, which builds the adapters
         * from its parameters. The inject methods need both the fields and the providers
         * initialize assigns; viewModelFactoryProvider and checkInSessionDataHolderProvider stay
         * null until initialize returns.
         */
        public ShopComponentImpl(AnalyticsDependencyProvider analyticsDependencyProvider, CoreDependencyProvider coreDependencyProvider, DatabaseDependencyProvider databaseDependencyProvider, RepositoriesDependencyProvider repositoriesDependencyProvider) {
            this.analyticsDependencyProvider = analyticsDependencyProvider;
            this.coreDependencyProvider = coreDependencyProvider;
            this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            initialize(analyticsDependencyProvider, coreDependencyProvider, databaseDependencyProvider, repositoriesDependencyProvider);
        }

        /**
         * Wires the graph once per component. Each factory keeps the Provider references it
         * receives, so a field must be assigned before any line that passes it. Passing a field
         * too early hands the factory null, and that fails only when the view model is first
         * requested. No get() is called here, so no dependency interface method runs during
         * construction.
         */
        private void initialize(AnalyticsDependencyProvider analyticsDependencyProvider, CoreDependencyProvider coreDependencyProvider, DatabaseDependencyProvider databaseDependencyProvider, RepositoriesDependencyProvider repositoriesDependencyProvider) {
            // The first block keeps each adapter in a local as well as in its field. The Landing
            // and ShopTab factory calls pass the locals, which are the same objects the later
            // this.-field reads use.
            GetIODispatcherProvider getIODispatcherProvider = new GetIODispatcherProvider(coreDependencyProvider);
            this.ioDispatcherProvider = getIODispatcherProvider;
            ProvideStoreRepositoryProvider provideStoreRepositoryProvider = new ProvideStoreRepositoryProvider(repositoriesDependencyProvider);
            this.storeRepositoryProvider = provideStoreRepositoryProvider;
            GetResourceProviderProvider getResourceProviderProvider = new GetResourceProviderProvider(coreDependencyProvider);
            this.resourceProviderProvider = getResourceProviderProvider;
            GetDatastoreManagerProvider getDatastoreManagerProvider = new GetDatastoreManagerProvider(coreDependencyProvider);
            this.dataStoreManagerProvider = getDatastoreManagerProvider;
            ProvideAnalyticsProvider provideAnalyticsProvider = new ProvideAnalyticsProvider(analyticsDependencyProvider);
            this.analyticsManagerProvider = provideAnalyticsProvider;
            GetAuthenticationRepositoryProvider getAuthenticationRepositoryProvider = new GetAuthenticationRepositoryProvider(repositoriesDependencyProvider);
            this.authenticationRepositoryProvider = getAuthenticationRepositoryProvider;
            GetBrandsRepositoryProvider getBrandsRepositoryProvider = new GetBrandsRepositoryProvider(repositoriesDependencyProvider);
            this.brandsRepositoryProvider = getBrandsRepositoryProvider;
            GetDeeplinkManagerProvider getDeeplinkManagerProvider = new GetDeeplinkManagerProvider(coreDependencyProvider);
            this.deeplinkManagerProvider = getDeeplinkManagerProvider;
            ProvideNavigationRouterProvider provideNavigationRouterProvider = new ProvideNavigationRouterProvider(coreDependencyProvider);
            this.navigationRouterProvider = provideNavigationRouterProvider;
            GetPerformanceMonitorProvider getPerformanceMonitorProvider = new GetPerformanceMonitorProvider(coreDependencyProvider);
            this.performanceMonitorProvider = getPerformanceMonitorProvider;
            GetDeviceIdentificationManagerProvider getDeviceIdentificationManagerProvider = new GetDeviceIdentificationManagerProvider(coreDependencyProvider);
            this.deviceInformationManagerProvider = getDeviceIdentificationManagerProvider;
            GetProductRecommendationRepositoryProvider getProductRecommendationRepositoryProvider = new GetProductRecommendationRepositoryProvider(repositoriesDependencyProvider);
            this.productRecommendationRepositoryProvider = getProductRecommendationRepositoryProvider;
            ProvideRemoteConfigProvider provideRemoteConfigProvider = new ProvideRemoteConfigProvider(coreDependencyProvider);
            this.remoteConfigManagerProvider = provideRemoteConfigProvider;
            ProvidesDatabaseProvider providesDatabaseProvider = new ProvidesDatabaseProvider(databaseDependencyProvider);
            this.appDatabaseProvider = providesDatabaseProvider;
            // Each get() on this factory builds a new LandingViewModel and calls get() on all 14
            // providers. The view model thus receives the repositories and managers the dependency
            // interfaces return at that moment, and it is the only factory given
            // providesDatabaseProvider.
            this.landingViewModelProvider = new LandingViewModel_Factory(getIODispatcherProvider, provideStoreRepositoryProvider, getResourceProviderProvider, getDatastoreManagerProvider, provideAnalyticsProvider, getAuthenticationRepositoryProvider, getBrandsRepositoryProvider, getDeeplinkManagerProvider, provideNavigationRouterProvider, getPerformanceMonitorProvider, getDeviceIdentificationManagerProvider, getProductRecommendationRepositoryProvider, provideRemoteConfigProvider, providesDatabaseProvider);
            GetNetworkClientProvider getNetworkClientProvider = new GetNetworkClientProvider(coreDependencyProvider);
            this.networkClientProvider = getNetworkClientProvider;
            // Kept as a local and never stored, because it only feeds the sneaker release
            // repository factory. Every repository that factory builds therefore gets its own new
            // service, made from the resource provider and network client.
            SneakerReleaseServiceImpl_Factory sneakerReleaseServiceFactory = new SneakerReleaseServiceImpl_Factory(getResourceProviderProvider, getNetworkClientProvider);
            GetProductReservationsRepositoryProvider getProductReservationsRepositoryProvider = new GetProductReservationsRepositoryProvider(repositoriesDependencyProvider);
            this.productReservationsRepositoryProvider = getProductReservationsRepositoryProvider;
            GetFeatureFlagRepositoryProvider getFeatureFlagRepositoryProvider = new GetFeatureFlagRepositoryProvider(repositoriesDependencyProvider);
            this.featureFlagRepositoryProvider = getFeatureFlagRepositoryProvider;
            // Also local and unscoped, so each ShopTabViewModel created through the map receives a
            // new sneaker release repository. The repository draws device information, product
            // reservations and feature flags from the same adapters the other factories use.
            SneakerReleaseRepositoryImpl_Factory sneakerReleaseRepositoryFactory = new SneakerReleaseRepositoryImpl_Factory(sneakerReleaseServiceFactory, getDeviceIdentificationManagerProvider, getProductReservationsRepositoryProvider, getFeatureFlagRepositoryProvider);
            GetAccountRepositoryProvider getAccountRepositoryProvider = new GetAccountRepositoryProvider(repositoriesDependencyProvider);
            this.accountRepositoryProvider = getAccountRepositoryProvider;
            GetContentRepositoryProvider getContentRepositoryProvider = new GetContentRepositoryProvider(repositoriesDependencyProvider);
            this.contentRepositoryProvider = getContentRepositoryProvider;
            GetOrdersRepositoryProvider getOrdersRepositoryProvider = new GetOrdersRepositoryProvider(repositoriesDependencyProvider);
            this.ordersRepositoryProvider = getOrdersRepositoryProvider;
            GetAdManagerProvider getAdManagerProvider = new GetAdManagerProvider(coreDependencyProvider);
            this.adManagerProvider = getAdManagerProvider;
            // ShopTab is the only factory given the sneaker release repository and
            // getAdManagerProvider. Its 15 arguments must stay in the order
            // ShopTabViewModel_Factory declares, and they reuse adapters created above rather than
            // new ones.
            this.shopTabViewModelProvider = new ShopTabViewModel_Factory(getIODispatcherProvider, sneakerReleaseRepositoryFactory, getAccountRepositoryProvider, getProductRecommendationRepositoryProvider, getBrandsRepositoryProvider, getResourceProviderProvider, provideAnalyticsProvider, getContentRepositoryProvider, getOrdersRepositoryProvider, getFeatureFlagRepositoryProvider, provideRemoteConfigProvider, provideStoreRepositoryProvider, getDatastoreManagerProvider, getAuthenticationRepositoryProvider, getAdManagerProvider);
            // From here on each adapter goes straight into its field, and later factories read it
            // back through this., so moving a factory above the field it reads would pass null.
            this.qrCodeCreatorProvider = new ProvideQRCodeCreatorProvider(coreDependencyProvider);
            this.athleteManagementRepositoryProvider = new GetAthleteManagementRepositoryProvider(repositoriesDependencyProvider);
            this.cartRepositoryProvider = new GetCartRepositoryProvider(repositoriesDependencyProvider);
            // Only consumer of qrCodeCreatorProvider. Its 14 other inputs span the core, analytics
            // and repository interfaces, so a null from any of them surfaces when a
            // StoreModeLandingViewModel is created, not here.
            this.storeModeLandingViewModelProvider = new StoreModeLandingViewModel_Factory(this.ioDispatcherProvider, this.storeRepositoryProvider, this.deeplinkManagerProvider, this.navigationRouterProvider, this.analyticsManagerProvider, this.dataStoreManagerProvider, this.resourceProviderProvider, this.qrCodeCreatorProvider, this.authenticationRepositoryProvider, this.accountRepositoryProvider, this.athleteManagementRepositoryProvider, this.cartRepositoryProvider, this.contentRepositoryProvider, this.brandsRepositoryProvider, this.featureFlagRepositoryProvider);
            // Taxonomy view model reads content, navigation, analytics and the IO dispatcher; it
            // is one of seven consumers of the content repository adapter.
            this.shopCategoryTaxonomyViewModelProvider = new ShopCategoryTaxonomyViewModel_Factory(this.contentRepositoryProvider, this.navigationRouterProvider, this.analyticsManagerProvider, this.ioDispatcherProvider);
            this.discoverViewModelProvider = new DiscoverViewModel_Factory(this.ioDispatcherProvider, this.contentRepositoryProvider);
            // The store repository is this view model's single input, so StoreTabViewModel
            // instances differ only by what getStoreRepository() returns on each call.
            this.storeTabViewModelProvider = new StoreTabViewModel_Factory(this.storeRepositoryProvider);
            // Tab view model built from the IO dispatcher, content repository, analytics and
            // navigation router; like the other tab factories here it is unscoped.
            this.nikeTabViewModelProvider = new NikeTabViewModel_Factory(this.ioDispatcherProvider, this.contentRepositoryProvider, this.analyticsManagerProvider, this.navigationRouterProvider);
            // Like `viewModelFactoryProvider`, this one is wrapped with `DoubleCheck.provider`, so
            // the component keeps one holder. `CheckInViewModel_Factory` and the CurbsideTab,
            // InStoreTab, BopisHangTight and CheckInLanding injections all read this one field, so
            // a change to how the holder is provided reaches all five.
            this.checkInSessionDataHolderProvider = DoubleCheck.provider(new CheckInSessionDataHolder_Factory(this.resourceProviderProvider));
            // Apart from the three complete-the-set factories, this is the only factory whose
            // input includes a cached provider. Every CheckInViewModel therefore works on the
            // holder object the check-in fragments are injected with, while its other five inputs
            // stay uncached.
            this.checkInViewModelProvider = new CheckInViewModel_Factory(this.ioDispatcherProvider, this.resourceProviderProvider, this.storeRepositoryProvider, this.ordersRepositoryProvider, this.checkInSessionDataHolderProvider, this.deviceInformationManagerProvider);
            // The category repository adapter is created right before its only consumer,
            // CategoryViewModel_Factory.
            this.categoryRepositoryProvider = new ProvideCategoryRepositoryProvider(repositoriesDependencyProvider);
            // Category takes nine providers, among them the product recommendation and feature
            // flag adapters it shares with the product list and product details factories.
            this.categoryViewModelProvider = new CategoryViewModel_Factory(this.ioDispatcherProvider, this.categoryRepositoryProvider, this.contentRepositoryProvider, this.analyticsManagerProvider, this.navigationRouterProvider, this.dataStoreManagerProvider, this.productRecommendationRepositoryProvider, this.authenticationRepositoryProvider, this.featureFlagRepositoryProvider);
            // The curbside view model draws only on orders, analytics and the IO dispatcher.
            // Unlike CheckInViewModel, it gets no session holder.
            this.curbsideViewModelProvider = new CurbsideViewModel_Factory(this.ioDispatcherProvider, this.ordersRepositoryProvider, this.analyticsManagerProvider);
            this.favoritesRepositoryProvider = new GetFavoritesRepositoryProvider(repositoriesDependencyProvider);
            // FavoriteList uses nine providers, including the favorites repository adapter
            // assigned one line above.
            this.favoriteListViewModelProvider = new FavoriteListViewModel_Factory(this.ioDispatcherProvider, this.productRecommendationRepositoryProvider, this.favoritesRepositoryProvider, this.storeRepositoryProvider, this.analyticsManagerProvider, this.featureFlagRepositoryProvider, this.authenticationRepositoryProvider, this.dataStoreManagerProvider, this.resourceProviderProvider);
            this.imageSliderRepositoryProvider = new GetImageSliderRepositoryProvider(repositoriesDependencyProvider);
            // ImageSliderViewModel is the only factory consumer of the image slider repository.
            // injectStoreModePdpWidget fetches that repository straight from the interface instead
            // of through this adapter.
            this.imageSliderViewModelProvider = new ImageSliderViewModel_Factory(this.imageSliderRepositoryProvider, this.ioDispatcherProvider);
            this.productAvailabilityRepositoryProvider = new ProvideProductAvailabilityRepositoryProvider(repositoriesDependencyProvider);
            this.productDetailRepositoryProvider = new ProvideProductDetailRepositoryProvider(repositoriesDependencyProvider);
            // The event tracking adapter is read only by the ProductDetails and ProductList
            // factories. The sponsored products adapter on the next line goes to those two and to
            // the products-list repository factory.
            this.eventTrackingManagerProvider = new GetEventTrackingManagerProvider(coreDependencyProvider);
            this.sponsoredProductsRepositoryProvider = new GetSponsoredProductsRepositoryProvider(repositoriesDependencyProvider);
            this.deliveryZipcodeRepositoryProvider = new GetDeliveryZipcodeRepositoryProvider(repositoriesDependencyProvider);
            // The main dispatcher adapter is assigned just before ProductDetailsViewModel_Factory,
            // its first consumer.
            this.mainDispatcherProvider = new GetMainDispatcherProvider(coreDependencyProvider);
            // Takes 20 providers. The last two are mainDispatcherProvider and
            // ioDispatcherProvider, both CoroutineDispatcher, so swapping them would compile and
            // silently change which dispatcher each role gets. deliveryZipcodeRepositoryProvider
            // is also read directly by injectMultiProductDetailsFragment.
            this.productDetailsViewModelProvider = new ProductDetailsViewModel_Factory(this.productAvailabilityRepositoryProvider, this.productDetailRepositoryProvider, this.cartRepositoryProvider, this.authenticationRepositoryProvider, this.analyticsManagerProvider, this.deviceInformationManagerProvider, this.resourceProviderProvider, this.storeRepositoryProvider, this.dataStoreManagerProvider, this.brandsRepositoryProvider, this.productRecommendationRepositoryProvider, this.favoritesRepositoryProvider, this.deeplinkManagerProvider, this.eventTrackingManagerProvider, this.featureFlagRepositoryProvider, this.remoteConfigManagerProvider, this.sponsoredProductsRepositoryProvider, this.deliveryZipcodeRepositoryProvider, this.mainDispatcherProvider, this.ioDispatcherProvider);
            // The reservation PDP view model pairs the reservations repository with brands, remote
            // config and authentication; it gets no cart or favorites provider.
            this.reservationsPdpViewModelProvider = new ReservationsPdpViewModel_Factory(this.ioDispatcherProvider, this.analyticsManagerProvider, this.authenticationRepositoryProvider, this.remoteConfigManagerProvider, this.resourceProviderProvider, this.productReservationsRepositoryProvider, this.brandsRepositoryProvider);
            this.sameDayDeliveryRowModelTextRepositoryProvider = new ProvideSameDayDeliveryRowModelTextRepositoryProvider(repositoriesDependencyProvider);
            this.estimatedDeliveryDateRepositoryProvider = new ProvideEstimatedDeliveryDateRepositoryProvider(repositoriesDependencyProvider);
            // Only consumer of the same-day delivery text and estimated delivery date adapters,
            // both assigned on the two lines above.
            this.productDeliveryViewModelProvider = new ProductDeliveryViewModel_Factory(this.ioDispatcherProvider, this.resourceProviderProvider, this.deliveryZipcodeRepositoryProvider, this.sameDayDeliveryRowModelTextRepositoryProvider, this.estimatedDeliveryDateRepositoryProvider, this.analyticsManagerProvider);
            this.productAttributeViewModelProvider = new ProductAttributeViewModel_Factory(this.resourceProviderProvider, this.analyticsManagerProvider);
            this.personalizedProductViewModelProvider = new PersonalizedProductViewModel_Factory(this.resourceProviderProvider);
            // Quick view needs just the store repository and the IO dispatcher. The zip code
            // repository its fragment uses is injected separately in
            // injectProductQuickViewFragment.
            this.productQuickViewViewModelProvider = new ProductQuickViewViewModel_Factory(this.storeRepositoryProvider, this.ioDispatcherProvider);
            // Like the sneaker pair, these two factories stay local and unscoped. Example: each
            // time the map's ProductListViewModel provider is asked,
            // productsListRepositoryFactory.get() makes a new ProductsListRepositoryImpl, which in
            // turn gets a new ProductsListServiceImpl from productsListServiceFactory, so no two
            // product list view models share a repository.
            ProductsListServiceImpl_Factory productsListServiceFactory = new ProductsListServiceImpl_Factory(this.resourceProviderProvider, this.networkClientProvider);
            ProductsListRepositoryImpl_Factory productsListRepositoryFactory = new ProductsListRepositoryImpl_Factory(productsListServiceFactory, this.resourceProviderProvider, this.featureFlagRepositoryProvider, this.sponsoredProductsRepositoryProvider, this.contentRepositoryProvider);
            // deepLinkNavigationProvider has a single factory consumer, ProductListViewModel.
            // Targets that need DeepLinkNavigation call the interface in their inject methods
            // instead.
            this.deepLinkNavigationProvider = new ProvideDeepLinkNavigationProvider(coreDependencyProvider);
            // Takes 16 providers. The first two are the main and IO dispatchers in that order, the
            // same easy-to-swap pair as in the product details factory, and the fourth is the
            // local products-list repository factory rather than a field.
            this.productListViewModelProvider = new ProductListViewModel_Factory(this.mainDispatcherProvider, this.ioDispatcherProvider, this.resourceProviderProvider, productsListRepositoryFactory, this.authenticationRepositoryProvider, this.analyticsManagerProvider, this.dataStoreManagerProvider, this.storeRepositoryProvider, this.navigationRouterProvider, this.deepLinkNavigationProvider, this.productRecommendationRepositoryProvider, this.favoritesRepositoryProvider, this.eventTrackingManagerProvider, this.featureFlagRepositoryProvider, this.sponsoredProductsRepositoryProvider, this.cartRepositoryProvider);
            this.paymentsRepositoryProvider = new GetPaymentsRepositoryProvider(repositoriesDependencyProvider);
            this.phoneUtilsProvider = new ProvidesPhoneUtilsProvider(coreDependencyProvider);
            // Only consumer of phoneUtilsProvider. It also takes the product detail and
            // availability adapters it shares with the product details factory.
            this.drawEntryViewModelProvider = new DrawEntryViewModel_Factory(this.ioDispatcherProvider, this.analyticsManagerProvider, this.productReservationsRepositoryProvider, this.paymentsRepositoryProvider, this.resourceProviderProvider, this.productDetailRepositoryProvider, this.productAvailabilityRepositoryProvider, this.phoneUtilsProvider);
            this.billingAddressViewModelProvider = new BillingAddressViewModel_Factory(this.ioDispatcherProvider, this.productReservationsRepositoryProvider, this.analyticsManagerProvider, this.resourceProviderProvider);
            // One ratings-manager adapter feeds the four repository factories below, each local
            // and unscoped. The question, ask, review-submit and review-list view models therefore
            // each get their own repository built around whatever getProductRatingsManager()
            // returns.
            this.productRatingManagerProvider = new ProvideProductRatingManagerProvider(coreDependencyProvider);
            QuestionAndAnswerRepository_Factory questionAndAnswerRepositoryFactory = new QuestionAndAnswerRepository_Factory(this.productRatingManagerProvider);
            this.questionAndAnswerViewModelProvider = new QuestionAndAnswerViewModel_Factory(this.ioDispatcherProvider, this.resourceProviderProvider, questionAndAnswerRepositoryFactory, this.storeRepositoryProvider);
            AskQuestionRepositoryImpl_Factory askQuestionRepositoryFactory = new AskQuestionRepositoryImpl_Factory(this.productRatingManagerProvider);
            this.askQuestionViewModelProvider = new AskQuestionViewModel_Factory(this.ioDispatcherProvider, askQuestionRepositoryFactory, this.resourceProviderProvider);
            this.applicationProvider = new GetApplicationProvider(coreDependencyProvider);
            // The submit-review repository is the only place applicationProvider is used; here it
            // is paired with the ratings manager.
            SubmitReviewRepositoryImpl_Factory submitReviewRepositoryFactory = new SubmitReviewRepositoryImpl_Factory(this.productRatingManagerProvider, this.applicationProvider);
            this.submitReviewViewModelProvider = new SubmitReviewViewModel_Factory(this.ioDispatcherProvider, submitReviewRepositoryFactory, this.resourceProviderProvider);
            // The review repository factory takes just the ratings manager.
            // ProductReviewViewModel_Factory puts it first, ahead of resources, store and the IO
            // dispatcher.
            ProductReviewRepositoryImp_Factory productReviewRepositoryFactory = new ProductReviewRepositoryImp_Factory(this.productRatingManagerProvider);
            this.productReviewViewModelProvider = new ProductReviewViewModel_Factory(productReviewRepositoryFactory, this.resourceProviderProvider, this.storeRepositoryProvider, this.ioDispatcherProvider);
            // The search repository adapter feeds the Barcode and SearchProduct view models.
            // injectBarcodeFragment separately hands its fragment a product detail repository from
            // the interface.
            this.searchProductRepositoryProvider = new ProvideSearchProductRepositoryProvider(repositoriesDependencyProvider);
            this.barcodeViewModelProvider = new BarcodeViewModel_Factory(this.ioDispatcherProvider, this.storeRepositoryProvider, this.searchProductRepositoryProvider, this.productDetailRepositoryProvider);
            // Main dispatcher first and IO dispatcher second, the same order as
            // ProductListViewModel_Factory.
            this.searchProductViewModelProvider = new SearchProductViewModel_Factory(this.mainDispatcherProvider, this.ioDispatcherProvider, this.searchProductRepositoryProvider, this.remoteConfigManagerProvider, this.productRecommendationRepositoryProvider, this.featureFlagRepositoryProvider);
            // The value-prop view model reads remote config, store, resources and the IO
            // dispatcher; none of these is cached, so each instance reflects the interfaces at
            // creation time.
            this.storeModeValuePropViewModelProvider = new StoreModeValuePropViewModel_Factory(this.remoteConfigManagerProvider, this.storeRepositoryProvider, this.resourceProviderProvider, this.ioDispatcherProvider);
            this.shippingAddressViewModelProvider = new ShippingAddressViewModel_Factory(this.ioDispatcherProvider, this.productReservationsRepositoryProvider, this.analyticsManagerProvider, this.resourceProviderProvider);
            // The credit card view model takes three inputs, the IO dispatcher, analytics and the
            // reservations repository, in that order.
            this.reservationCreditCardViewModelProvider = new ReservationCreditCardViewModel_Factory(this.ioDispatcherProvider, this.analyticsManagerProvider, this.productReservationsRepositoryProvider);
            this.storeMapViewModelProvider = new StoreMapViewModel_Factory(this.ioDispatcherProvider, this.resourceProviderProvider, this.storeRepositoryProvider, this.analyticsManagerProvider);
            // These four checkout-related adapters are read only by the PaypalViewModel factory.
            // That factory is built through its static create() with eight providers instead of a
            // constructor call.
            this.paypalRepositoryProvider = new GetPaypalRepositoryProvider(repositoriesDependencyProvider);
            this.checkoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoriesDependencyProvider);
            this.checkoutSessionRepositoryProvider = new ProvideCheckoutSessionRepositoryProvider(repositoriesDependencyProvider);
            this.checkoutSessionUtilProvider = new ProvideCheckoutSessionUtilProvider(repositoriesDependencyProvider);
            this.paypalViewModelProvider = PaypalViewModel_Factory.create(this.paypalRepositoryProvider, this.checkoutRepositoryProvider, this.checkoutSessionRepositoryProvider, this.checkoutSessionUtilProvider, this.resourceProviderProvider, this.featureFlagRepositoryProvider, this.paymentsRepositoryProvider, this.ioDispatcherProvider);
            // The store locator takes the IO dispatcher, store repository and resources, in that
            // order.
            this.storeLocatorViewModelProvider = new StoreLocatorViewModel_Factory(this.ioDispatcherProvider, this.storeRepositoryProvider, this.resourceProviderProvider);
            // The offer code view model relies only on the datastore manager, the resource
            // provider and the IO dispatcher.
            this.offerCodeViewModelProvider = new OfferCodeViewModel_Factory(this.dataStoreManagerProvider, this.resourceProviderProvider, this.ioDispatcherProvider);
            // Analytics is this factory's only input.
            this.favoriteGuestViewModelProvider = new FavoriteGuestViewModel_Factory(this.analyticsManagerProvider);
            // The favorites landing screen gets a fresh throttler on each view model, as ShopUtilsModule provides it.
            this.favoriteListsLandingViewModelProvider = new FavoriteListsLandingViewModel_Factory(this.ioDispatcherProvider, this.storeRepositoryProvider, this.favoritesRepositoryProvider, this.authenticationRepositoryProvider, this.dataStoreManagerProvider, this.resourceProviderProvider, this.analyticsManagerProvider, new ShopUtilsModule_ProvidesIntervalThrottlerUtilFactory(new ShopUtilsModule()), this.performanceMonitorProvider);
            // The share factory is one of four consumers of deeplinkManagerProvider, along with
            // Landing, StoreModeLanding and ProductDetails.
            this.favoriteListShareViewModelProvider = new FavoriteListShareViewModel_Factory(this.ioDispatcherProvider, this.favoritesRepositoryProvider, this.remoteConfigManagerProvider, this.resourceProviderProvider, this.analyticsManagerProvider, this.deeplinkManagerProvider);
            // Main dispatcher before IO dispatcher again; this is the fourth factory given both.
            this.favoritePublicListViewModelProvider = new FavoritePublicListViewModel_Factory(this.mainDispatcherProvider, this.ioDispatcherProvider, this.favoritesRepositoryProvider, this.resourceProviderProvider, this.authenticationRepositoryProvider, this.dataStoreManagerProvider, this.analyticsManagerProvider);
            // The intro view model reads remote config and resources on the IO dispatcher; it
            // takes no favorites repository.
            this.favoriteIntroViewModelProvider = new FavoriteIntroViewModel_Factory(this.ioDispatcherProvider, this.remoteConfigManagerProvider, this.resourceProviderProvider);
            // One repository per component: the landing and multi-product screens read the items it cached.
            this.completeTheSetInfoRepositoryProvider = (Provider) DoubleCheck.provider(new CompleteTheSetInfoRepositoryImpl_Factory((Provider) new CompleteTheSetInfoServiceImpl_Factory(this.resourceProviderProvider), this.ioDispatcherProvider));
            // Must stay below the line that assigns completeTheSetInfoRepositoryProvider. The
            // factory captures the field's current value, and before that line the field is null.
            this.completeTheSetLandingViewModelProvider = new CompleteTheSetLandingViewModel_Factory(this.completeTheSetInfoRepositoryProvider, this.featureFlagRepositoryProvider, this.ioDispatcherProvider);
            // Its argument order differs from the landing factory's, with the dispatcher first and
            // the repository second. The repository provider is the same cached one, so both
            // screens and CompleteTheSetInfoViewModel see one instance.
            this.multiProductDetailsViewModelProvider = new MultiProductDetailsViewModel_Factory(this.ioDispatcherProvider, this.completeTheSetInfoRepositoryProvider, this.featureFlagRepositoryProvider);
            // The shipping and billing draw-entry factories take identical providers in identical
            // order: IO dispatcher, reservations repository, analytics, resources.
            this.drawEntryShippingAddressViewModelProvider = new DrawEntryShippingAddressViewModel_Factory(this.ioDispatcherProvider, this.productReservationsRepositoryProvider, this.analyticsManagerProvider, this.resourceProviderProvider);
            this.drawEntryBillingAddressViewModelProvider = new DrawEntryBillingAddressViewModel_Factory(this.ioDispatcherProvider, this.productReservationsRepositoryProvider, this.analyticsManagerProvider, this.resourceProviderProvider);
            // Besides StoreModeLanding, the only factory that reads both the athlete management
            // and account adapters; it pairs them with product reservations.
            this.reservationAddressListBottomSheetViewModelProvider = new ReservationAddressListBottomSheetViewModel_Factory(this.ioDispatcherProvider, this.resourceProviderProvider, this.athleteManagementRepositoryProvider, this.accountRepositoryProvider, this.productReservationsRepositoryProvider);
            // Map of view model class to its factory, backing the shared ViewModelFactory
            MapProviderFactory.Builder viewModels = MapProviderFactory.builder(49);
            // Keys are view model Class objects, each put once. The expected size given to the
            // builder above is 49, which equals the number of put calls from here through
            // `ReservationAddressListBottomSheetViewModel`. Keep the two numbers in step when adding or removing a
            // view model.
            viewModels.put(LandingViewModel.class, this.landingViewModelProvider);
            viewModels.put(ShopTabViewModel.class, this.shopTabViewModelProvider);
            viewModels.put(StoreModeLandingViewModel.class, this.storeModeLandingViewModelProvider);
            viewModels.put(ShopCategoryTaxonomyViewModel.class, this.shopCategoryTaxonomyViewModelProvider);
            viewModels.put(DiscoverViewModel.class, this.discoverViewModelProvider);
            viewModels.put(StoreTabViewModel.class, this.storeTabViewModelProvider);
            viewModels.put(NikeTabViewModel.class, this.nikeTabViewModelProvider);
            viewModels.put(CheckInViewModel.class, this.checkInViewModelProvider);
            viewModels.put(CategoryViewModel.class, this.categoryViewModelProvider);
            viewModels.put(CurbsideViewModel.class, this.curbsideViewModelProvider);
            viewModels.put(FavoriteListViewModel.class, this.favoriteListViewModelProvider);
            viewModels.put(ImageSliderViewModel.class, this.imageSliderViewModelProvider);
            viewModels.put(ProductDetailsViewModel.class, this.productDetailsViewModelProvider);
            viewModels.put(ReservationsPdpViewModel.class, this.reservationsPdpViewModelProvider);
            viewModels.put(ProductDeliveryViewModel.class, this.productDeliveryViewModelProvider);
            viewModels.put(ProductAttributeViewModel.class, this.productAttributeViewModelProvider);
            viewModels.put(PersonalizedProductViewModel.class, this.personalizedProductViewModelProvider);
            // A no-argument create() marks a factory that takes no providers. The PdpQuantity,
            // CustomProduct and Camera entries below are built the same way.
            viewModels.put(ProductDetailWidgetViewModel.class, ProductDetailWidgetViewModel_Factory.create());
            viewModels.put(ProductQuickViewViewModel.class, this.productQuickViewViewModelProvider);
            viewModels.put(PdpQuantityViewModel.class, PdpQuantityViewModel_Factory.create());
            viewModels.put(CustomProductViewModel.class, CustomProductViewModel_Factory.create());
            viewModels.put(ProductListViewModel.class, this.productListViewModelProvider);
            viewModels.put(DrawEntryViewModel.class, this.drawEntryViewModelProvider);
            viewModels.put(BillingAddressViewModel.class, this.billingAddressViewModelProvider);
            viewModels.put(QuestionAndAnswerViewModel.class, this.questionAndAnswerViewModelProvider);
            viewModels.put(AskQuestionViewModel.class, this.askQuestionViewModelProvider);
            viewModels.put(SubmitReviewViewModel.class, this.submitReviewViewModelProvider);
            viewModels.put(ProductReviewViewModel.class, this.productReviewViewModelProvider);
            viewModels.put(BarcodeViewModel.class, this.barcodeViewModelProvider);
            viewModels.put(CameraViewModel.class, CameraViewModel_Factory.create());
            viewModels.put(SearchProductViewModel.class, this.searchProductViewModelProvider);
            viewModels.put(StoreModeValuePropViewModel.class, this.storeModeValuePropViewModelProvider);
            viewModels.put(ShippingAddressViewModel.class, this.shippingAddressViewModelProvider);
            viewModels.put(ReservationCreditCardViewModel.class, this.reservationCreditCardViewModelProvider);
            viewModels.put(StoreMapViewModel.class, this.storeMapViewModelProvider);
            viewModels.put(PaypalViewModel.class, this.paypalViewModelProvider);
            viewModels.put(StoreLocatorViewModel.class, this.storeLocatorViewModelProvider);
            viewModels.put(OfferCodeViewModel.class, this.offerCodeViewModelProvider);
            viewModels.put(FavoriteGuestViewModel.class, this.favoriteGuestViewModelProvider);
            viewModels.put(FavoriteListsLandingViewModel.class, this.favoriteListsLandingViewModelProvider);
            viewModels.put(FavoriteListShareViewModel.class, this.favoriteListShareViewModelProvider);
            viewModels.put(FavoritePublicListViewModel.class, this.favoritePublicListViewModelProvider);
            viewModels.put(FavoriteIntroViewModel.class, this.favoriteIntroViewModelProvider);
            // This factory is made inline and kept only inside the map. It reads the cached
            // complete-the-set repository plus feature flags, the IO dispatcher and analytics.
            viewModels.put(CompleteTheSetInfoViewModel.class, new CompleteTheSetInfoViewModel_Factory(this.completeTheSetInfoRepositoryProvider, this.featureFlagRepositoryProvider, this.ioDispatcherProvider, this.analyticsManagerProvider));
            viewModels.put(CompleteTheSetLandingViewModel.class, this.completeTheSetLandingViewModelProvider);
            viewModels.put(MultiProductDetailsViewModel.class, this.multiProductDetailsViewModelProvider);
            viewModels.put(DrawEntryShippingAddressViewModel.class, this.drawEntryShippingAddressViewModelProvider);
            viewModels.put(DrawEntryBillingAddressViewModel.class, this.drawEntryBillingAddressViewModelProvider);
            viewModels.put(ReservationAddressListBottomSheetViewModel.class, this.reservationAddressListBottomSheetViewModelProvider);
            // Building freezes the entries into the MapProviderFactory that
            // ViewModelFactory_Factory receives; a put added after this line would not reach the
            // factory.
            MapProviderFactory viewModelMap = viewModels.build();
            // Cached, so the ViewModelFactory is created on the first inject call that asks for it
            // and that same instance goes to every later caller. The map behind it holds uncached
            // view-model factories, and each get() on those builds a new view model.
            this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(viewModelMap));
        }

        /**
         * Builds the products-list repository by hand instead of through a provider. It calls
         * getResourceProvider() three times, for the fragment field, the service and the
         * repository, and the service and repository are new on each injection and never shared
         * with any ProductListViewModel. Target fields are assigned directly from another package,
         * so they must stay accessible. Each null check throws NullPointerException and leaves the
         * fields assigned before it already set.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectFilterFragment(FilterFragment filterFragment) {
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            filterFragment.analyticsManager = analyticsManager;
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(resourceProvider);
            filterFragment.resourceProvider = resourceProvider;
            ResourceProvider serviceResourceProvider = coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(serviceResourceProvider);
            NetworkClient networkClient = coreDependencyProvider.getNetworkClient();
            Preconditions.checkNotNullFromComponent(networkClient);
            // The service takes the network client first and the resource provider second, the
            // reverse of the order ProductsListServiceImpl_Factory is given in initialize.
            ProductsListServiceImpl productsListService = new ProductsListServiceImpl(networkClient, serviceResourceProvider);
            ResourceProvider repositoryResourceProvider = coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(repositoryResourceProvider);
            RepositoriesDependencyProvider repositoriesDependencyProvider = this.repositoriesDependencyProvider;
            FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            SponsoredProductsRepository sponsoredProductsRepository = repositoriesDependencyProvider.getSponsoredProductsRepository();
            Preconditions.checkNotNullFromComponent(sponsoredProductsRepository);
            ContentRepository contentRepository = repositoriesDependencyProvider.getContentRepository();
            Preconditions.checkNotNullFromComponent(contentRepository);
            // The repository's five constructor arguments match, in order, what
            // productsListRepositoryFactory supplies in initialize, with the service built above
            // in the first slot.
            filterFragment.productsListRepository = new ProductsListRepositoryImpl(productsListService, repositoryResourceProvider, featureFlagRepository, sponsoredProductsRepository, contentRepository);
        }

        /**
         * Needs only the performance monitor and the shared ViewModelFactory. The search view
         * model itself comes from the map entry that uses the main and IO dispatchers.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectSearchProductFragment(SearchProductFragment searchProductFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            searchProductFragment.performanceMonitor = performanceMonitor;
            searchProductFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Gives the fragment a ProductDetailRepository straight from the repositories interface,
         * in addition to the one BarcodeViewModel_Factory reads through its adapter. Whether the
         * two are one object depends on getProductDetailRepository().
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectBarcodeFragment(BarcodeFragment barcodeFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            barcodeFragment.deepLinkNavigation = deepLinkNavigation;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            barcodeFragment.performanceMonitor = performanceMonitor;
            barcodeFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            ProductDetailRepository productDetailRepository = this.repositoriesDependencyProvider.getProductDetailRepository();
            Preconditions.checkNotNullFromComponent(productDetailRepository);
            barcodeFragment.productDetailRepository = productDetailRepository;
        }

        /**
         * Sets ten fields, reading the core interface into a local once and querying one getter
         * per value, each behind a null check. The factory is assigned between the feature flag
         * repository and the datastore manager, so a null datastore manager leaves the factory set
         * but dataStoreManager unset.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectShopTabFragment(ShopTabFragment shopTabFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            NavigationRouterProvider navigationRouter = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouter);
            shopTabFragment.navigationRouter = navigationRouter;
            ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(resourceProvider);
            shopTabFragment.resourceProvider = resourceProvider;
            RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
            Preconditions.checkNotNullFromComponent(remoteConfigManager);
            shopTabFragment.remoteConfigManager = remoteConfigManager;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            shopTabFragment.analyticsManager = analyticsManager;
            RepositoriesDependencyProvider repositoriesDependencyProvider = this.repositoriesDependencyProvider;
            AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
            Preconditions.checkNotNullFromComponent(authenticationRepository);
            shopTabFragment.authenticationRepository = authenticationRepository;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            shopTabFragment.deepLinkNavigation = deepLinkNavigation;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            shopTabFragment.performanceMonitor = performanceMonitor;
            FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            shopTabFragment.featureFlagRepository = featureFlagRepository;
            shopTabFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            DatastoreManager dataStoreManager = coreDependencyProvider.getDatastoreManager();
            Preconditions.checkNotNullFromComponent(dataStoreManager);
            shopTabFragment.dataStoreManager = dataStoreManager;
        }

        /**
         * Sets analytics, datastore, deep link navigation, performance monitor, navigation router,
         * feature flags and the shared factory. The factory is assigned last, so it is set only
         * once every earlier null check has passed.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectShopLandingFragment(ShopLandingFragment shopLandingFragment) {
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            shopLandingFragment.analyticsManager = analyticsManager;
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            DatastoreManager dataStoreManager = coreDependencyProvider.getDatastoreManager();
            Preconditions.checkNotNullFromComponent(dataStoreManager);
            shopLandingFragment.dataStoreManager = dataStoreManager;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            shopLandingFragment.deepLinkNavigation = deepLinkNavigation;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            shopLandingFragment.performanceMonitor = performanceMonitor;
            NavigationRouterProvider navigationRouter = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouter);
            shopLandingFragment.navigationRouter = navigationRouter;
            FeatureFlagRepository featureFlagRepository = this.repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            shopLandingFragment.featureFlagRepository = featureFlagRepository;
            shopLandingFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * One of three targets given SupportAndFeedbackManager, with the StoreMap and
         * ProductDetails fragments. Like the others that take it, the value comes straight from
         * CoreDependencyProvider, because initialize creates no adapter for it.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectStoreModeLandingFragment(StoreModeLandingFragment storeModeLandingFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            storeModeLandingFragment.performanceMonitor = performanceMonitor;
            RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
            Preconditions.checkNotNullFromComponent(remoteConfigManager);
            storeModeLandingFragment.remoteConfigManager = remoteConfigManager;
            SupportAndFeedbackManager supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
            Preconditions.checkNotNullFromComponent(supportAndFeedbackManager);
            storeModeLandingFragment.supportAndFeedbackManager = supportAndFeedbackManager;
            AuthenticationRepository authenticationRepository = this.repositoriesDependencyProvider.getAuthenticationRepository();
            Preconditions.checkNotNullFromComponent(authenticationRepository);
            storeModeLandingFragment.authenticationRepository = authenticationRepository;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            storeModeLandingFragment.deepLinkNavigation = deepLinkNavigation;
            NavigationRouterProvider navigationRouter = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouter);
            storeModeLandingFragment.navigationRouter = navigationRouter;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            storeModeLandingFragment.analyticsManager = analyticsManager;
            storeModeLandingFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Minimal injection: the performance monitor first, then the shared factory. The StoreTab
         * view model behind that factory has the store repository as its only input.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectStoreTabFragment(StoreTabFragment storeTabFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            storeTabFragment.performanceMonitor = performanceMonitor;
            storeTabFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Assigns the shared factory before any other field, unlike most methods here, so even if
         * a later null check throws the factory is already set. On this target the navigation
         * field is called navigationRouterProvider, while other targets call theirs
         * navigationRouter.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectExpandedTaxonomyFragment(ExpandedTaxonomyFragment expandedTaxonomyFragment) {
            expandedTaxonomyFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            expandedTaxonomyFragment.performanceMonitor = performanceMonitor;
            NavigationRouterProvider navigationRouterProvider = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouterProvider);
            expandedTaxonomyFragment.navigationRouterProvider = navigationRouterProvider;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            expandedTaxonomyFragment.deepLinkNavigation = deepLinkNavigation;
        }

        /**
         * Sets navigation router, deep link navigation, performance monitor, feature flags and the
         * factory. The CategoryViewModel reached through the factory reads the same feature flag
         * repository through its own adapter.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectCategoryFragment(CategoryFragment categoryFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            NavigationRouterProvider navigationRouter = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouter);
            categoryFragment.navigationRouter = navigationRouter;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            categoryFragment.deepLinkNavigation = deepLinkNavigation;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            categoryFragment.performanceMonitor = performanceMonitor;
            FeatureFlagRepository featureFlagRepository = this.repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            categoryFragment.featureFlagRepository = featureFlagRepository;
            categoryFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * The only target given an InStoreTracker, which is read directly from
         * CoreDependencyProvider because initialize creates no adapter for it.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectStoreModeValuePropFragment(StoreModeValuePropFragment storeModeValuePropFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            storeModeValuePropFragment.performanceMonitor = performanceMonitor;
            DatastoreManager dataStoreManager = coreDependencyProvider.getDatastoreManager();
            Preconditions.checkNotNullFromComponent(dataStoreManager);
            storeModeValuePropFragment.dataStoreManager = dataStoreManager;
            InStoreTracker inStoreTracker = coreDependencyProvider.getInStoreTracker();
            Preconditions.checkNotNullFromComponent(inStoreTracker);
            storeModeValuePropFragment.inStoreTracker = inStoreTracker;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            storeModeValuePropFragment.analyticsManager = analyticsManager;
            storeModeValuePropFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Receives the cached CheckInSessionDataHolder after the factory, so it holds the same
         * object that CheckInViewModel instances get from the map.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectCurbsideTabFragment(CurbsideTabFragment curbsideTabFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            curbsideTabFragment.performanceMonitor = performanceMonitor;
            curbsideTabFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            curbsideTabFragment.checkInSessionDataHolder = this.checkInSessionDataHolderProvider.get();
        }

        /**
         * The only target with its own contentRepository field. It also takes navigation,
         * analytics, deep link navigation, performance monitor, feature flags, authentication and
         * the factory, eight fields in all.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectFavoriteListFragment(FavoriteListFragment favoriteListFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            NavigationRouterProvider navigationRouter = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouter);
            favoriteListFragment.navigationRouter = navigationRouter;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            favoriteListFragment.analyticsManager = analyticsManager;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            favoriteListFragment.deepLinkNavigation = deepLinkNavigation;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            favoriteListFragment.performanceMonitor = performanceMonitor;
            RepositoriesDependencyProvider repositoriesDependencyProvider = this.repositoriesDependencyProvider;
            ContentRepository contentRepository = repositoriesDependencyProvider.getContentRepository();
            Preconditions.checkNotNullFromComponent(contentRepository);
            favoriteListFragment.contentRepository = contentRepository;
            FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            favoriteListFragment.featureFlagRepository = featureFlagRepository;
            AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
            Preconditions.checkNotNullFromComponent(authenticationRepository);
            favoriteListFragment.authenticationRepository = authenticationRepository;
            favoriteListFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Sets performance monitor, deep link navigation, authentication, analytics and the
         * factory. Its landing view model gets a fresh throttler per instance through the map
         * entry.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectFavoriteListsLandingFragment(FavoriteListsLandingFragment favoriteListsLandingFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            favoriteListsLandingFragment.performanceMonitor = performanceMonitor;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            favoriteListsLandingFragment.deepLinkNavigation = deepLinkNavigation;
            AuthenticationRepository authenticationRepository = this.repositoriesDependencyProvider.getAuthenticationRepository();
            Preconditions.checkNotNullFromComponent(authenticationRepository);
            favoriteListsLandingFragment.authenticationRepository = authenticationRepository;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            favoriteListsLandingFragment.analyticsManager = analyticsManager;
            favoriteListsLandingFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Only the shared factory is assigned. No null check runs here, because the value comes
         * from the component's cached provider rather than from a dependency interface.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectFavoriteListShareBottomSheet(FavoriteListShareBottomSheet favoriteListShareBottomSheet) {
            favoriteListShareBottomSheet.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * The public-list sheet takes deep link navigation, the performance monitor and
         * authentication from the interfaces before the factory.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectFavoritePublicListBottomSheetScreen(FavoritePublicListBottomSheetScreen favoritePublicListBottomSheetScreen) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            favoritePublicListBottomSheetScreen.deepLinkNavigation = deepLinkNavigation;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            favoritePublicListBottomSheetScreen.performanceMonitor = performanceMonitor;
            AuthenticationRepository authenticationRepository = this.repositoriesDependencyProvider.getAuthenticationRepository();
            Preconditions.checkNotNullFromComponent(authenticationRepository);
            favoritePublicListBottomSheetScreen.authenticationRepository = authenticationRepository;
            favoritePublicListBottomSheetScreen.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * A bare factory assignment, like the share sheet. FavoriteIntroViewModel reads remote
         * config and resources through its own providers.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectFavoriteIntroBottomSheet(FavoriteIntroBottomSheet favoriteIntroBottomSheet) {
            favoriteIntroBottomSheet.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * The fragment gets its own ProductRatingsManager from the interface, while
         * QuestionAndAnswerViewModel reaches one through its repository factory and
         * ProvideProductRatingManagerProvider; both come from getProductRatingsManager().
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectQuestionAndAnswerFragment(QuestionAndAnswerFragment questionAndAnswerFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ProductRatingsManager productRatingsManager = coreDependencyProvider.getProductRatingsManager();
            Preconditions.checkNotNullFromComponent(productRatingsManager);
            questionAndAnswerFragment.productRatingsManager = productRatingsManager;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            questionAndAnswerFragment.performanceMonitor = performanceMonitor;
            questionAndAnswerFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Sets resources, the reservations repository, remote config, performance monitor,
         * analytics and the factory, then ThreeDSPaymentProvider, the only use of that getter.
         * Because that provider comes last, a null from it leaves the other six fields already
         * set.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectDrawEntryBottomSheetFragment(DrawEntryBottomSheetFragment drawEntryBottomSheetFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(resourceProvider);
            drawEntryBottomSheetFragment.resourceProvider = resourceProvider;
            ProductReservationRepository productReservationRepository = this.repositoriesDependencyProvider.getProductReservationsRepository();
            Preconditions.checkNotNullFromComponent(productReservationRepository);
            drawEntryBottomSheetFragment.productReservationRepository = productReservationRepository;
            RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
            Preconditions.checkNotNullFromComponent(remoteConfigManager);
            drawEntryBottomSheetFragment.remoteConfigManager = remoteConfigManager;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            drawEntryBottomSheetFragment.performanceMonitor = performanceMonitor;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            drawEntryBottomSheetFragment.analyticsManager = analyticsManager;
            drawEntryBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            ThreeDSPaymentProvider threeDSPaymentProvider = coreDependencyProvider.getThreeDSPaymentProvider();
            Preconditions.checkNotNullFromComponent(threeDSPaymentProvider);
            drawEntryBottomSheetFragment.threeDSPaymentProvider = threeDSPaymentProvider;
        }

        /**
         * Factory first, then the performance monitor; the factory is the only value here that
         * skips a null check.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectShippingAddressBottomSheetFragment(ShippingAddressBottomSheetFragment shippingAddressBottomSheetFragment) {
            shippingAddressBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            shippingAddressBottomSheetFragment.performanceMonitor = performanceMonitor;
        }

        /**
         * Analytics and the performance monitor come from the interfaces before the factory, which
         * is assigned last.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectDrawCreditCardBottomSheetFragment(DrawCreditCardBottomSheetFragment drawCreditCardBottomSheetFragment) {
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            drawCreditCardBottomSheetFragment.analyticsManager = analyticsManager;
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            drawCreditCardBottomSheetFragment.performanceMonitor = performanceMonitor;
            drawCreditCardBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Reads the delivery zip code repository through deliveryZipcodeRepositoryProvider instead
         * of the interface. The adapter applies the same null check, so the result matches the
         * direct calls elsewhere.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectMultiProductDetailsFragment(MultiProductDetailsFragment multiProductDetailsFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            multiProductDetailsFragment.performanceMonitor = performanceMonitor;
            multiProductDetailsFragment.deliveryZipcodeRepository = this.deliveryZipcodeRepositoryProvider.get();
            multiProductDetailsFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Only the shared factory is assigned; the reservation address-list view model in the map
         * supplies the account and athlete data.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectAddressListBottomSheetFragment(AddressListBottomSheetFragment addressListBottomSheetFragment) {
            addressListBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Factory, then the performance monitor. The landing view model behind the factory reads
         * the cached complete-the-set repository.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectCompleteTheSetLandingFragment(CompleteTheSetLandingFragment completeTheSetLandingFragment) {
            completeTheSetLandingFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            completeTheSetLandingFragment.performanceMonitor = performanceMonitor;
        }

        /**
         * Factory, performance monitor and analytics, in that order; the billing counterpart below
         * takes no analytics.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectDrawEntryShippingAddressBottomSheetFragment(DrawEntryShippingAddressBottomSheetFragment drawEntryShippingAddressBottomSheetFragment) {
            drawEntryShippingAddressBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            drawEntryShippingAddressBottomSheetFragment.performanceMonitor = performanceMonitor;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            drawEntryShippingAddressBottomSheetFragment.analyticsManager = analyticsManager;
        }

        /**
         * Factory then performance monitor, one field fewer than the shipping variant.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectDrawEntryBillingAddressBottomSheetFragment(DrawEntryBillingAddressBottomSheetFragment drawEntryBillingAddressBottomSheetFragment) {
            drawEntryBillingAddressBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            drawEntryBillingAddressBottomSheetFragment.performanceMonitor = performanceMonitor;
        }

        /**
         * Same three fields and order as the draw-entry shipping sheet: factory, performance
         * monitor, analytics.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectBillingAddressInfoBottomSheetFragment(BillingAddressInfoBottomSheetFragment billingAddressInfoBottomSheetFragment) {
            billingAddressInfoBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            billingAddressInfoBottomSheetFragment.performanceMonitor = performanceMonitor;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            billingAddressInfoBottomSheetFragment.analyticsManager = analyticsManager;
        }

        /**
         * Performance monitor then factory, the two-field pattern shared with SubmitReview,
         * AskQuestion and StoreTab.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductCustomizerFragment(ProductCustomizerFragment productCustomizerFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            productCustomizerFragment.performanceMonitor = performanceMonitor;
            productCustomizerFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Performance monitor then factory. SubmitReviewViewModel gets its repository, built with
         * the Application, from the map entry.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectSubmitReviewFragment(SubmitReviewFragment submitReviewFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            submitReviewFragment.performanceMonitor = performanceMonitor;
            submitReviewFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Performance monitor then factory. The ask-question repository behind the view model is
         * rebuilt for each view model.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectAskQuestionFragment(AskQuestionFragment askQuestionFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            askQuestionFragment.performanceMonitor = performanceMonitor;
            askQuestionFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Like the question-and-answer fragment, it receives its own ratings manager from the
         * interface in addition to what its view model reaches through the review repository
         * factory.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductReviewFragment(ProductReviewFragment productReviewFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ProductRatingsManager productRatingsManager = coreDependencyProvider.getProductRatingsManager();
            Preconditions.checkNotNullFromComponent(productRatingsManager);
            productReviewFragment.productRatingsManager = productRatingsManager;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            productReviewFragment.performanceMonitor = performanceMonitor;
            productReviewFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Only the performance monitor; this target takes no view-model factory from the
         * component.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectSizeChartFragment(SizeChartFragment sizeChartFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            sizeChartFragment.performanceMonitor = performanceMonitor;
        }

        /**
         * The field here is called checkInSession, not checkInSessionDataHolder as on the other
         * check-in targets, but it receives the same cached holder.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectInStoreTabFragment(InStoreTabFragment inStoreTabFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            inStoreTabFragment.performanceMonitor = performanceMonitor;
            // The factory is resolved here but this fragment keeps no reference to it
            this.viewModelFactoryProvider.get();
            inStoreTabFragment.checkInSession = this.checkInSessionDataHolderProvider.get();
        }

        /**
         * Sets the performance monitor, the factory, SupportAndFeedbackManager and remote config.
         * The StoreMap view model reads store and analytics data through its own adapters.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectStoreMapFragment(StoreMapFragment storeMapFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            storeMapFragment.performanceMonitor = performanceMonitor;
            storeMapFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            SupportAndFeedbackManager supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
            Preconditions.checkNotNullFromComponent(supportAndFeedbackManager);
            storeMapFragment.supportAndFeedbackManager = supportAndFeedbackManager;
            RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
            Preconditions.checkNotNullFromComponent(remoteConfigManager);
            storeMapFragment.remoteConfigManager = remoteConfigManager;
        }

        /**
         * Gets the cached check-in holder but no ViewModelFactory; the holder is the only shared
         * state this target receives.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectBopisHangTightFragment(BopisHangTightFragment bopisHangTightFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            bopisHangTightFragment.performanceMonitor = performanceMonitor;
            bopisHangTightFragment.checkInSessionDataHolder = this.checkInSessionDataHolderProvider.get();
        }

        /**
         * Takes the performance monitor, the factory and the cached holder, the same holder
         * CheckInViewModel instances receive.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectCheckInLandingFragment(CheckInLandingFragment checkInLandingFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            checkInLandingFragment.performanceMonitor = performanceMonitor;
            checkInLandingFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            checkInLandingFragment.checkInSessionDataHolder = this.checkInSessionDataHolderProvider.get();
        }

        /**
         * The field is spelled datastoreManager here, as on ProductDetailsFragment, while other
         * targets use dataStoreManager; each assignment must match its target's spelling.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectMyStoreFragment(MyStoreFragment myStoreFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            DatastoreManager datastoreManager = coreDependencyProvider.getDatastoreManager();
            Preconditions.checkNotNullFromComponent(datastoreManager);
            myStoreFragment.datastoreManager = datastoreManager;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            myStoreFragment.performanceMonitor = performanceMonitor;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            myStoreFragment.analyticsManager = analyticsManager;
            myStoreFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Widget target taking the ratings manager, store repository, resources, image slider
         * repository, feature flags and factory. It keeps the repositories interface in a local so
         * the three repository lookups share one reference.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectStoreModePdpWidget(StoreModePdpWidget storeModePdpWidget) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ProductRatingsManager productRatingsManager = coreDependencyProvider.getProductRatingsManager();
            Preconditions.checkNotNullFromComponent(productRatingsManager);
            storeModePdpWidget.productRatingsManager = productRatingsManager;
            RepositoriesDependencyProvider repositoriesDependencyProvider = this.repositoriesDependencyProvider;
            StoreRepository storeRepository = repositoriesDependencyProvider.getStoreRepository();
            Preconditions.checkNotNullFromComponent(storeRepository);
            storeModePdpWidget.storeRepository = storeRepository;
            ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(resourceProvider);
            storeModePdpWidget.resourceProvider = resourceProvider;
            ImageSliderRepository imageSliderRepository = repositoriesDependencyProvider.getImageSliderRepository();
            Preconditions.checkNotNullFromComponent(imageSliderRepository);
            storeModePdpWidget.imageSliderRepository = imageSliderRepository;
            FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            storeModePdpWidget.featureFlagRepository = featureFlagRepository;
            storeModePdpWidget.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Takes the performance monitor, analytics, navigation router and factory; the discover
         * view model reads the content repository on the IO dispatcher.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectDiscoverTabFragment(DiscoverTabFragment discoverTabFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            discoverTabFragment.performanceMonitor = performanceMonitor;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            discoverTabFragment.analyticsManager = analyticsManager;
            NavigationRouterProvider navigationRouter = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouter);
            discoverTabFragment.navigationRouter = navigationRouter;
            discoverTabFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Factory first, then navigation, analytics, deep link navigation, performance monitor,
         * feature flags and authentication. The view model it reaches through the factory builds
         * its own products-list repository per instance.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductsListFragment(ProductsListFragment productsListFragment) {
            productsListFragment.viewModelFactory = this.viewModelFactoryProvider.get();
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            NavigationRouterProvider navigationRouter = coreDependencyProvider.getNavigationRouterProvider();
            Preconditions.checkNotNullFromComponent(navigationRouter);
            productsListFragment.navigationRouter = navigationRouter;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            productsListFragment.analyticsManager = analyticsManager;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            productsListFragment.deepLinkNavigation = deepLinkNavigation;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            productsListFragment.performanceMonitor = performanceMonitor;
            RepositoriesDependencyProvider repositoriesDependencyProvider = this.repositoriesDependencyProvider;
            FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            productsListFragment.featureFlagRepository = featureFlagRepository;
            AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
            Preconditions.checkNotNullFromComponent(authenticationRepository);
            productsListFragment.authenticationRepository = authenticationRepository;
        }

        /**
         * Two-field pattern: performance monitor then factory. Its view model in the map reads
         * content, analytics and navigation providers.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectNikeTabFragment(NikeTabFragment nikeTabFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            nikeTabFragment.performanceMonitor = performanceMonitor;
            nikeTabFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Factory only. The ProductDetailWidgetViewModel entry in the map is created through a
         * no-argument create().
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductDetailWidget(ProductDetailWidget productDetailWidget) {
            productDetailWidget.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Factory only, with no null-checked lookups; everything this widget needs beyond the
         * factory comes through its view model.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectPdpQuantityWidget(PdpQuantityWidget pdpQuantityWidget) {
            pdpQuantityWidget.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Factory only. No delivery repository is injected into this widget directly.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectPdpDeliveryMethodWidget(PdpDeliveryMethodWidget pdpDeliveryMethodWidget) {
            pdpDeliveryMethodWidget.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Factory only. The attribute view model in the map reads just resources and analytics.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductAttributeSelectionWidget(ProductAttributeSelectionWidget productAttributeSelectionWidget) {
            productAttributeSelectionWidget.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * The resource provider comes from the interface, plus the factory;
         * ReservationsPdpViewModel also reads resources through its own adapter.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectReservationsPdpWidget(ReservationsPdpWidget reservationsPdpWidget) {
            ResourceProvider resourceProvider = this.coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(resourceProvider);
            reservationsPdpWidget.resourceProvider = resourceProvider;
            reservationsPdpWidget.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Factory only. The personalized product view model in the map takes just the resource
         * provider.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductPersonalizationWidget(ProductPersonalizationWidget productPersonalizationWidget) {
            productPersonalizationWidget.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Sets twelve fields, the most of any inject method here. It receives both
         * DeepLinkNavigation and DeeplinkManager, two different types from separate getters, and
         * assigns the factory last, after every null check has passed.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            ResourceProvider resourceProvider = coreDependencyProvider.getResourceProvider();
            Preconditions.checkNotNullFromComponent(resourceProvider);
            productDetailsFragment.resourceProvider = resourceProvider;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            productDetailsFragment.deepLinkNavigation = deepLinkNavigation;
            AnalyticsManager analyticsManager = this.analyticsDependencyProvider.getAnalyticsManager();
            Preconditions.checkNotNullFromComponent(analyticsManager);
            productDetailsFragment.analyticsManager = analyticsManager;
            ProductRatingsManager productRatingsManager = coreDependencyProvider.getProductRatingsManager();
            Preconditions.checkNotNullFromComponent(productRatingsManager);
            productDetailsFragment.productRatingsManager = productRatingsManager;
            RepositoriesDependencyProvider repositoriesDependencyProvider = this.repositoriesDependencyProvider;
            AuthenticationRepository authenticationRepository = repositoriesDependencyProvider.getAuthenticationRepository();
            Preconditions.checkNotNullFromComponent(authenticationRepository);
            productDetailsFragment.authenticationRepository = authenticationRepository;
            DatastoreManager datastoreManager = coreDependencyProvider.getDatastoreManager();
            Preconditions.checkNotNullFromComponent(datastoreManager);
            productDetailsFragment.datastoreManager = datastoreManager;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            productDetailsFragment.performanceMonitor = performanceMonitor;
            DeeplinkManager deeplinkManager = coreDependencyProvider.getDeeplinkManager();
            Preconditions.checkNotNullFromComponent(deeplinkManager);
            productDetailsFragment.deeplinkManager = deeplinkManager;
            FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            productDetailsFragment.featureFlagRepository = featureFlagRepository;
            RemoteConfigManager remoteConfigManager = coreDependencyProvider.getRemoteConfigManager();
            Preconditions.checkNotNullFromComponent(remoteConfigManager);
            productDetailsFragment.remoteConfigManager = remoteConfigManager;
            SupportAndFeedbackManager supportAndFeedbackManager = coreDependencyProvider.getSupportAndFeedbackManager();
            Preconditions.checkNotNullFromComponent(supportAndFeedbackManager);
            productDetailsFragment.supportAndFeedbackManager = supportAndFeedbackManager;
            productDetailsFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * Takes the performance monitor, the delivery zip code repository straight from the
         * interface, and the factory. The quick-view view model gets only store and dispatcher
         * inputs.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectProductQuickViewFragment(ProductQuickViewFragment productQuickViewFragment) {
            ApplicationPerformanceMonitor performanceMonitor = this.coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            productQuickViewFragment.performanceMonitor = performanceMonitor;
            DeliveryZipcodeRepository deliveryZipcodeRepository = this.repositoriesDependencyProvider.getDeliveryZipcodeRepository();
            Preconditions.checkNotNullFromComponent(deliveryZipcodeRepository);
            productQuickViewFragment.deliveryZipcodeRepository = deliveryZipcodeRepository;
            productQuickViewFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        }

        /**
         * The only target given CheckoutSessionRepository and CheckoutSessionUtil directly. They
         * come from the repositories interface after the factory lookup, whose result is
         * discarded.
         */
        @Override // com.landelin.shop.di.ShopComponent
        public final void injectAddedToCartDialogFragment(AddedToCartDialogFragment addedToCartDialogFragment) {
            CoreDependencyProvider coreDependencyProvider = this.coreDependencyProvider;
            DeepLinkNavigation deepLinkNavigation = coreDependencyProvider.getDeepLinkNavigation();
            Preconditions.checkNotNullFromComponent(deepLinkNavigation);
            addedToCartDialogFragment.deepLinkNavigation = deepLinkNavigation;
            RepositoriesDependencyProvider repositoriesDependencyProvider = this.repositoriesDependencyProvider;
            FeatureFlagRepository featureFlagRepository = repositoriesDependencyProvider.getFeatureFlagRepository();
            Preconditions.checkNotNullFromComponent(featureFlagRepository);
            addedToCartDialogFragment.featureFlagRepository = featureFlagRepository;
            ApplicationPerformanceMonitor performanceMonitor = coreDependencyProvider.getPerformanceMonitor();
            Preconditions.checkNotNullFromComponent(performanceMonitor);
            addedToCartDialogFragment.performanceMonitor = performanceMonitor;
            StoreRepository storeRepository = repositoriesDependencyProvider.getStoreRepository();
            Preconditions.checkNotNullFromComponent(storeRepository);
            addedToCartDialogFragment.storeRepository = storeRepository;
            // The factory is resolved here but this fragment keeps no reference to it
            this.viewModelFactoryProvider.get();
            CheckoutSessionRepository checkoutSessionRepository = repositoriesDependencyProvider.getCheckoutSessionRepository();
            Preconditions.checkNotNullFromComponent(checkoutSessionRepository);
            addedToCartDialogFragment.checkoutSessionRepository = checkoutSessionRepository;
            CheckoutSessionUtil checkoutSessionUtil = repositoriesDependencyProvider.getCheckoutSessionUtil();
            Preconditions.checkNotNullFromComponent(checkoutSessionUtil);
            addedToCartDialogFragment.checkoutSessionUtil = checkoutSessionUtil;
        }

        /**
         * Every adapter class from here down has the same shape: it holds one dependency
         * interface, and each get() calls one getter, null-checks the result and returns it
         * without caching. This one serves the IO dispatcher to most view-model factories and to
         * the complete-the-set repository factory.
         */
        public static final class GetIODispatcherProvider implements Provider<CoroutineDispatcher> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetIODispatcherProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final CoroutineDispatcher get() {
                // The value passes through `Preconditions.checkNotNullFromComponent` before it is
                // returned, the same step every inject method applies to its lookups.
                CoroutineDispatcher dispatcher = this.coreDependencyProvider.getIoDispatcher();
                Preconditions.checkNotNullFromComponent(dispatcher);
                return dispatcher;
            }
        }

        /**
         * Read by 16 factories, from Landing and StoreTab to StoreLocator and
         * FavoriteListsLanding. Each get() calls getStoreRepository() again, so whether the
         * repository instance is shared is decided by the interface, not here.
         */
        public static final class ProvideStoreRepositoryProvider implements Provider<StoreRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideStoreRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final StoreRepository get() {
                StoreRepository repository = this.repositoriesDependencyProvider.getStoreRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Taken by most view-model factories, by the sneaker and products-list service and
         * repository factories, by CheckInSessionDataHolder_Factory and by
         * CompleteTheSetInfoServiceImpl_Factory.
         */
        public static final class GetResourceProviderProvider implements Provider<ResourceProvider> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetResourceProviderProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ResourceProvider get() {
                ResourceProvider provider = this.coreDependencyProvider.getResourceProvider();
                Preconditions.checkNotNullFromComponent(provider);
                return provider;
            }
        }

        /**
         * Read by ten factories, Landing, ShopTab, StoreModeLanding, Category, FavoriteList,
         * ProductDetails, ProductList, OfferCode, FavoriteListsLanding and FavoritePublicList; the
         * inject methods call getDatastoreManager() themselves.
         */
        public static final class GetDatastoreManagerProvider implements Provider<DatastoreManager> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetDatastoreManagerProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final DatastoreManager get() {
                DatastoreManager manager = this.coreDependencyProvider.getDatastoreManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * The only adapter over AnalyticsDependencyProvider. Every factory that takes analytics
         * reaches getAnalyticsManager() through it, while the inject methods call that getter
         * directly.
         */
        public static final class ProvideAnalyticsProvider implements Provider<AnalyticsManager> {
            public final AnalyticsDependencyProvider analyticsDependencyProvider;

            public ProvideAnalyticsProvider(AnalyticsDependencyProvider analyticsDependencyProvider) {
                this.analyticsDependencyProvider = analyticsDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final AnalyticsManager get() {
                AnalyticsManager manager = this.analyticsDependencyProvider.getAnalyticsManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * Read by ten factories, including Landing, ShopTab, ProductDetails, ProductList and the
         * favorites screens; several fragments also receive authentication straight from the
         * interface.
         */
        public static final class GetAuthenticationRepositoryProvider implements Provider<AuthenticationRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetAuthenticationRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final AuthenticationRepository get() {
                AuthenticationRepository repository = this.repositoriesDependencyProvider.getAuthenticationRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Brands reach five factories: Landing, ShopTab, StoreModeLanding, ProductDetails and
         * ReservationsPdp.
         */
        public static final class GetBrandsRepositoryProvider implements Provider<BrandsRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetBrandsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final BrandsRepository get() {
                BrandsRepository repository = this.repositoriesDependencyProvider.getBrandsRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Serves DeeplinkManager, a type separate from DeepLinkNavigation, to four factories:
         * Landing, StoreModeLanding, ProductDetails and FavoriteListShare.
         */
        public static final class GetDeeplinkManagerProvider implements Provider<DeeplinkManager> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetDeeplinkManagerProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final DeeplinkManager get() {
                DeeplinkManager manager = this.coreDependencyProvider.getDeeplinkManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * The navigation router reaches six factories: Landing, StoreModeLanding,
         * ShopCategoryTaxonomy, Category, ProductList and one tab view model.
         */
        public static final class ProvideNavigationRouterProvider implements Provider<NavigationRouterProvider> {
            public final CoreDependencyProvider coreDependencyProvider;

            public ProvideNavigationRouterProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final NavigationRouterProvider get() {
                NavigationRouterProvider provider = this.coreDependencyProvider.getNavigationRouterProvider();
                Preconditions.checkNotNullFromComponent(provider);
                return provider;
            }
        }

        /**
         * Only the Landing and FavoriteListsLanding factories use this adapter; the many targets
         * that get a performance monitor call the interface directly.
         */
        public static final class GetPerformanceMonitorProvider implements Provider<ApplicationPerformanceMonitor> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetPerformanceMonitorProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ApplicationPerformanceMonitor get() {
                ApplicationPerformanceMonitor monitor = this.coreDependencyProvider.getPerformanceMonitor();
                Preconditions.checkNotNullFromComponent(monitor);
                return monitor;
            }
        }

        /**
         * Returns the value of getDeviceInformationManager(). Its consumers are Landing, the
         * sneaker release repository factory, CheckIn and ProductDetails.
         */
        public static final class GetDeviceIdentificationManagerProvider implements Provider<DeviceInformationManager> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetDeviceIdentificationManagerProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final DeviceInformationManager get() {
                DeviceInformationManager manager = this.coreDependencyProvider.getDeviceInformationManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * Recommendations feed seven factories: Landing, ShopTab, Category, FavoriteList,
         * ProductDetails, ProductList and SearchProduct.
         */
        public static final class GetProductRecommendationRepositoryProvider implements Provider<ProductRecommendationRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetProductRecommendationRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ProductRecommendationRepository get() {
                ProductRecommendationRepository repository = this.repositoriesDependencyProvider.getProductRecommendationRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Remote config feeds eight factories, from Landing and ShopTab to FavoriteListShare and
         * FavoriteIntro.
         */
        public static final class ProvideRemoteConfigProvider implements Provider<RemoteConfigManager> {
            public final CoreDependencyProvider coreDependencyProvider;

            public ProvideRemoteConfigProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final RemoteConfigManager get() {
                RemoteConfigManager manager = this.coreDependencyProvider.getRemoteConfigManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * The only adapter over DatabaseDependencyProvider, and the only holder of that interface
         * after construction; LandingViewModel_Factory is its sole reader.
         */
        public static final class ProvidesDatabaseProvider implements Provider<AppDatabase> {
            public final DatabaseDependencyProvider databaseDependencyProvider;

            public ProvidesDatabaseProvider(DatabaseDependencyProvider databaseDependencyProvider) {
                this.databaseDependencyProvider = databaseDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final AppDatabase get() {
                // The getter here is providesDatabase(), not a get-prefixed name like the core and
                // repository getters.
                AppDatabase database = this.databaseDependencyProvider.providesDatabase();
                Preconditions.checkNotNullFromComponent(database);
                return database;
            }
        }

        /**
         * The network client goes to the two service factories, sneaker release and products list;
         * injectFilterFragment calls getNetworkClient() itself.
         */
        public static final class GetNetworkClientProvider implements Provider<NetworkClient> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetNetworkClientProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final NetworkClient get() {
                NetworkClient client = this.coreDependencyProvider.getNetworkClient();
                Preconditions.checkNotNullFromComponent(client);
                return client;
            }
        }

        /**
         * Product reservations feed nine factories, including the sneaker release repository,
         * DrawEntry, the address and credit card view models, and ReservationsPdp.
         */
        public static final class GetProductReservationsRepositoryProvider implements Provider<ProductReservationRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetProductReservationsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ProductReservationRepository get() {
                ProductReservationRepository repository = this.repositoriesDependencyProvider.getProductReservationsRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Feature flags feed 13 factories, among them the sneaker and products-list repositories,
         * PaypalViewModel and all three complete-the-set view models; the complete-the-set
         * repository itself does not take it.
         */
        public static final class GetFeatureFlagRepositoryProvider implements Provider<FeatureFlagRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetFeatureFlagRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final FeatureFlagRepository get() {
                FeatureFlagRepository repository = this.repositoriesDependencyProvider.getFeatureFlagRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Account data reaches three factories: ShopTab, StoreModeLanding and
         * ReservationAddressListBottomSheet.
         */
        public static final class GetAccountRepositoryProvider implements Provider<AccountRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetAccountRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final AccountRepository get() {
                AccountRepository repository = this.repositoriesDependencyProvider.getAccountRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Content reaches seven factories, among them ShopTab, StoreModeLanding,
         * ShopCategoryTaxonomy, Discover, Category and the products-list repository.
         */
        public static final class GetContentRepositoryProvider implements Provider<ContentRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetContentRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ContentRepository get() {
                ContentRepository repository = this.repositoriesDependencyProvider.getContentRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Orders reach three factories: ShopTab, CheckIn and Curbside.
         */
        public static final class GetOrdersRepositoryProvider implements Provider<OrdersRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetOrdersRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final OrdersRepository get() {
                OrdersRepository repository = this.repositoriesDependencyProvider.getOrdersRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read by ShopTabViewModel_Factory alone.
         */
        public static final class GetAdManagerProvider implements Provider<AdManager> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetAdManagerProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final AdManager get() {
                AdManager manager = this.coreDependencyProvider.getAdManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * The getter is getQrCodeCreator(); StoreModeLandingViewModel_Factory is the only reader.
         */
        public static final class ProvideQRCodeCreatorProvider implements Provider<QRCodeCreator> {
            public final CoreDependencyProvider coreDependencyProvider;

            public ProvideQRCodeCreatorProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final QRCodeCreator get() {
                QRCodeCreator creator = this.coreDependencyProvider.getQrCodeCreator();
                Preconditions.checkNotNullFromComponent(creator);
                return creator;
            }
        }

        /**
         * Read by StoreModeLanding and ReservationAddressListBottomSheet, the two factories that
         * also take account data.
         */
        public static final class GetAthleteManagementRepositoryProvider implements Provider<AthleteManagementRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetAthleteManagementRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final AthleteManagementRepository get() {
                AthleteManagementRepository repository = this.repositoriesDependencyProvider.getAthleteManagementRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * The cart reaches three factories: StoreModeLanding, ProductDetails and ProductList.
         */
        public static final class GetCartRepositoryProvider implements Provider<CartRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetCartRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final CartRepository get() {
                CartRepository repository = this.repositoriesDependencyProvider.getCartRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read only by CategoryViewModel_Factory.
         */
        public static final class ProvideCategoryRepositoryProvider implements Provider<CategoryRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideCategoryRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final CategoryRepository get() {
                CategoryRepository repository = this.repositoriesDependencyProvider.getCategoryRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Favorites reach six factories: FavoriteList, ProductDetails, ProductList,
         * FavoriteListsLanding, FavoriteListShare and FavoritePublicList.
         */
        public static final class GetFavoritesRepositoryProvider implements Provider<FavoritesRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetFavoritesRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final FavoritesRepository get() {
                FavoritesRepository repository = this.repositoriesDependencyProvider.getFavoritesRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read only by ImageSliderViewModel_Factory; the store-mode PDP widget takes the
         * repository from the interface instead.
         */
        public static final class GetImageSliderRepositoryProvider implements Provider<ImageSliderRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetImageSliderRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ImageSliderRepository get() {
                ImageSliderRepository repository = this.repositoriesDependencyProvider.getImageSliderRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Availability reaches the ProductDetails and DrawEntry factories.
         */
        public static final class ProvideProductAvailabilityRepositoryProvider implements Provider<ProductAvailabilityRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideProductAvailabilityRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ProductAvailabilityRepository get() {
                ProductAvailabilityRepository repository = this.repositoriesDependencyProvider.getProductAvailabilityRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Product details reach three factories, ProductDetails, DrawEntry and Barcode;
         * BarcodeFragment also gets the repository directly.
         */
        public static final class ProvideProductDetailRepositoryProvider implements Provider<ProductDetailRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideProductDetailRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ProductDetailRepository get() {
                ProductDetailRepository repository = this.repositoriesDependencyProvider.getProductDetailRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Event tracking reaches the ProductDetails and ProductList factories only.
         */
        public static final class GetEventTrackingManagerProvider implements Provider<EventTrackingManager> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetEventTrackingManagerProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final EventTrackingManager get() {
                EventTrackingManager manager = this.coreDependencyProvider.getEventTrackingManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * Sponsored products reach ProductDetails, ProductList and the products-list repository
         * factory; injectFilterFragment fetches the repository itself.
         */
        public static final class GetSponsoredProductsRepositoryProvider implements Provider<SponsoredProductsRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetSponsoredProductsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final SponsoredProductsRepository get() {
                SponsoredProductsRepository repository = this.repositoriesDependencyProvider.getSponsoredProductsRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Zip codes reach the ProductDetails and ProductDelivery factories, and
         * injectMultiProductDetailsFragment also calls get() on this adapter.
         */
        public static final class GetDeliveryZipcodeRepositoryProvider implements Provider<DeliveryZipcodeRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetDeliveryZipcodeRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final DeliveryZipcodeRepository get() {
                DeliveryZipcodeRepository repository = this.repositoriesDependencyProvider.getDeliveryZipcodeRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Although stored as mainDispatcherProvider, this adapter's get() returns
         * CoreDependencyProvider.getDefaultDispatcher(). Its four consumers each also take the IO
         * dispatcher.
         */
        public static final class GetMainDispatcherProvider implements Provider<CoroutineDispatcher> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetMainDispatcherProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final CoroutineDispatcher get() {
                CoroutineDispatcher dispatcher = this.coreDependencyProvider.getDefaultDispatcher();
                Preconditions.checkNotNullFromComponent(dispatcher);
                return dispatcher;
            }
        }

        /**
         * Read only by ProductDeliveryViewModel_Factory.
         */
        public static final class ProvideSameDayDeliveryRowModelTextRepositoryProvider implements Provider<SameDayDeliveryRowModelTextRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideSameDayDeliveryRowModelTextRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final SameDayDeliveryRowModelTextRepository get() {
                SameDayDeliveryRowModelTextRepository repository = this.repositoriesDependencyProvider.getSameDayDeliveryRowModelTextRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read only by ProductDeliveryViewModel_Factory, next to the same-day text adapter.
         */
        public static final class ProvideEstimatedDeliveryDateRepositoryProvider implements Provider<EstimatedDeliveryDateRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideEstimatedDeliveryDateRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final EstimatedDeliveryDateRepository get() {
                EstimatedDeliveryDateRepository repository = this.repositoriesDependencyProvider.getEstimatedDeliveryDateRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read only by ProductListViewModel_Factory; every inject method that sets
         * deepLinkNavigation calls the interface instead.
         */
        public static final class ProvideDeepLinkNavigationProvider implements Provider<DeepLinkNavigation> {
            public final CoreDependencyProvider coreDependencyProvider;

            public ProvideDeepLinkNavigationProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final DeepLinkNavigation get() {
                DeepLinkNavigation navigation = this.coreDependencyProvider.getDeepLinkNavigation();
                Preconditions.checkNotNullFromComponent(navigation);
                return navigation;
            }
        }

        /**
         * Payments reach the DrawEntry and PaypalViewModel factories.
         */
        public static final class GetPaymentsRepositoryProvider implements Provider<PaymentsRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetPaymentsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final PaymentsRepository get() {
                PaymentsRepository repository = this.repositoriesDependencyProvider.getPaymentsRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read only by DrawEntryViewModel_Factory.
         */
        public static final class ProvidesPhoneUtilsProvider implements Provider<PhoneUtils> {
            public final CoreDependencyProvider coreDependencyProvider;

            public ProvidesPhoneUtilsProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final PhoneUtils get() {
                PhoneUtils utils = this.coreDependencyProvider.getPhoneUtils();
                Preconditions.checkNotNullFromComponent(utils);
                return utils;
            }
        }

        /**
         * Ratings reach the four local repository factories for questions, asking, submitting
         * reviews and listing reviews; several fragments also get the manager directly.
         */
        public static final class ProvideProductRatingManagerProvider implements Provider<ProductRatingsManager> {
            public final CoreDependencyProvider coreDependencyProvider;

            public ProvideProductRatingManagerProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final ProductRatingsManager get() {
                ProductRatingsManager manager = this.coreDependencyProvider.getProductRatingsManager();
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        /**
         * Search reaches the Barcode and SearchProduct factories.
         */
        public static final class ProvideSearchProductRepositoryProvider implements Provider<SearchProductRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideSearchProductRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final SearchProductRepository get() {
                SearchProductRepository repository = this.repositoriesDependencyProvider.getSearchProductRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read only by the PaypalViewModel factory, the first of its eight providers.
         */
        public static final class GetPaypalRepositoryProvider implements Provider<PaypalRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetPaypalRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final PaypalRepository get() {
                PaypalRepository repository = this.repositoriesDependencyProvider.getPaypalRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Read only by the PaypalViewModel factory.
         */
        public static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public GetCheckoutRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final CheckoutRepository get() {
                CheckoutRepository repository = this.repositoriesDependencyProvider.getCheckoutRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * One factory reads this adapter, PaypalViewModel; injectAddedToCartDialogFragment gets
         * the same type from the interface.
         */
        public static final class ProvideCheckoutSessionRepositoryProvider implements Provider<CheckoutSessionRepository> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideCheckoutSessionRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final CheckoutSessionRepository get() {
                CheckoutSessionRepository repository = this.repositoriesDependencyProvider.getCheckoutSessionRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * As with the session repository, PaypalViewModel's factory uses this adapter and the
         * added-to-cart dialog calls the interface directly.
         */
        public static final class ProvideCheckoutSessionUtilProvider implements Provider<CheckoutSessionUtil> {
            public final RepositoriesDependencyProvider repositoriesDependencyProvider;

            public ProvideCheckoutSessionUtilProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
                this.repositoriesDependencyProvider = repositoriesDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final CheckoutSessionUtil get() {
                CheckoutSessionUtil util = this.repositoriesDependencyProvider.getCheckoutSessionUtil();
                Preconditions.checkNotNullFromComponent(util);
                return util;
            }
        }

        /**
         * Read only by SubmitReviewRepositoryImpl_Factory, where it is paired with the ratings
         * manager.
         */
        public static final class GetApplicationProvider implements Provider<Application> {
            public final CoreDependencyProvider coreDependencyProvider;

            public GetApplicationProvider(CoreDependencyProvider coreDependencyProvider) {
                this.coreDependencyProvider = coreDependencyProvider;
            }

            @Override // javax.inject.Provider
            public final Application get() {
                Application application = this.coreDependencyProvider.getApplication();
                Preconditions.checkNotNullFromComponent(application);
                return application;
            }
        }
    }
}
