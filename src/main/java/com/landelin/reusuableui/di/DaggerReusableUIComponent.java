/*
 * Builds the object graph for the reusable UI screens and widgets from four external dependency
 * providers, then fills the public fields of each target handed to it. The Builder collects the
 * providers, checks that each is set and constructs ReusableUIComponentImpl. Its constructor wraps
 * single getters of the external providers in small Provider adapters and feeds them into view
 * model factories. It then collects those factories into a class-keyed map behind one shared
 * ViewModelFactory. Each inject method copies objects from the external providers into the
 * target's fields, and targets that build view models also receive the shared factory.
 */
package com.landelin.reusuableui.di;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.analytics.di.AnalyticsDependencyProvider;
import com.landelin.core.auth.OAuth2Service;
import com.landelin.core.deeplink.DeepLinkNavigation;
import com.landelin.core.di.CoreDependencyProvider;
import com.landelin.core.di.ViewModelFactory;
import com.landelin.core.di.ViewModelFactory_Factory;
import com.landelin.core.events.EventTrackingManager;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.qrcode.QRCodeCreator;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.core.tracker.InStoreTracker;
import com.landelin.core.utils.EmailUtils;
import com.landelin.database.di.DatabaseDependencyProvider;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.di.RepositoriesDependencyProvider;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.paypal.PaypalRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.store.StoreNameUseCase_Factory;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository;
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment;
import com.landelin.reusuableui.fragments.AdditionalAccountInformationFragment;
import com.landelin.reusuableui.fragments.FavoritesGuestBottomSheetFragment;
import com.landelin.reusuableui.fragments.OfferCodeFragment;
import com.landelin.reusuableui.fragments.RewardQrCodeFragment;
import com.landelin.reusuableui.fragments.ScanCreditCardBottomSheetFragment;
import com.landelin.reusuableui.fragments.ScoreCardFragment;
import com.landelin.reusuableui.fragments.CreateOrUpdateFavoriteListBottomSheet;
import com.landelin.reusuableui.fragments.SaveRemoveFavoriteFromListsBottomSheet;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteCreateOrUpdateFavoriteListViewModel;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteCreateOrUpdateFavoriteListViewModel_Factory;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteGuestViewModel;
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel;
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel_Factory;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.reusuableui.fragments.viewmodels.FavoriteGuestViewModel_Factory;
import com.landelin.reusuableui.fragments.viewmodels.OfferCodeViewModel;
import com.landelin.reusuableui.fragments.viewmodels.OfferCodeViewModel_Factory;
import com.landelin.reusuableui.onboardbrands.view.ConnectBrandsFragment;
import com.landelin.reusuableui.onboardbrands.view.OnboardBrandsFragment;
import com.landelin.reusuableui.onboardbrands.view.SuccessfulBrandsConnectionSplashFragment;
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel;
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel_Factory;
import com.landelin.reusuableui.slider.fragment.ImageFullScreenFragment;
import com.landelin.reusuableui.slider.fragment.VideoPlayerFragment;
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment;
import com.landelin.reusuableui.storelocator.view.ReservationsStoreLocatorFragment;
import com.landelin.reusuableui.storelocator.view.StoreLocatorFragment;
import com.landelin.reusuableui.storelocator.viewmodel.ReservationsStoreLocatorViewModel;
import com.landelin.reusuableui.storelocator.viewmodel.ReservationsStoreLocatorViewModel_Factory;
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel;
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel_Factory;
import com.landelin.reusuableui.widget.AddressInfoWidget;
import com.landelin.reusuableui.widget.ContactInfoWidget;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds only the Builder and the component implementation and keeps no state of its own.
 */
@DaggerGenerated
public final class DaggerReusableUIComponent {
  /**
   * The fields are public and are set directly by the caller. build reads them once, so changing a
   * field after build does not affect a component already built.
   */
  public static final class Builder {
    /**
     * Required by build, and kept by the component for the analytics manager adapter and the
     * inject methods that set analyticsManager.
     */
    public AnalyticsDependencyProvider analyticsDependencyProvider;

    /**
     * Required by build, and supplies resources, dispatcher, datastore, monitor, tracker and the
     * other core objects.
     */
    public CoreDependencyProvider coreDependencyProvider;

    /**
     * Required by build. A null here stops build like the other three.
     */
    public DatabaseDependencyProvider databaseDependencyProvider;

    /**
     * Required by build, and supplies every repository and the checkout session utility.
     */
    public RepositoriesDependencyProvider repositoriesDependencyProvider;

    /**
     * Each checkBuilderRequirement throws IllegalStateException if its field is still null, so a
     * missing provider fails here rather than at the first injection. Each successful call returns
     * a new component with its own adapters and its own memoized ViewModelFactory.
     */
    public final ReusableUIComponent build() {
      Preconditions.checkBuilderRequirement(analyticsDependencyProvider, AnalyticsDependencyProvider.class);
      Preconditions.checkBuilderRequirement(coreDependencyProvider, CoreDependencyProvider.class);
      Preconditions.checkBuilderRequirement(databaseDependencyProvider, DatabaseDependencyProvider.class);
      Preconditions.checkBuilderRequirement(repositoriesDependencyProvider, RepositoriesDependencyProvider.class);
      return new ReusableUIComponentImpl(analyticsDependencyProvider, coreDependencyProvider, repositoriesDependencyProvider);
    }
  }

  /**
   * Keeps the three external providers for the inject methods, plus one field for each adapter or
   * view model factory built in the constructor. None of these fields is reassigned after
   * construction.
   */
  public static final class ReusableUIComponentImpl implements ReusableUIComponent {
    /**
     * Read again on every inject call, so each target gets whatever the core provider returns at
     * that moment.
     */
    public final CoreDependencyProvider coreDependencyProvider;

    /**
     * Read directly by the inject methods that set analyticsManager. The view model factories
     * reach it through analyticsManagerProvider instead.
     */
    public final AnalyticsDependencyProvider analyticsDependencyProvider;

    /**
     * Read directly by the inject methods for repositories, separately from the repository
     * adapters built in the constructor.
     */
    public final RepositoriesDependencyProvider repositoriesDependencyProvider;

    /**
     * Raw Provider fields hold the adapters created in the constructor. Their get results are
     * null-checked but not cached, so each get asks the external provider again.
     */
    public Provider paypalRepositoryProvider;

    public Provider checkoutRepositoryProvider;

    public Provider checkoutSessionRepositoryProvider;

    public Provider checkoutSessionUtilProvider;

    public Provider resourceProviderProvider;

    public Provider featureFlagRepositoryProvider;

    public Provider paymentsRepositoryProvider;

    public Provider ioDispatcherProvider;

    /**
     * Fields typed as concrete factories are the values registered in the view model map under
     * their view model classes.
     */
    public PaypalViewModel_Factory paypalViewModelProvider;

    public Provider storeRepositoryProvider;

    public StoreLocatorViewModel_Factory storeLocatorViewModelProvider;

    public Provider datastoreManagerProvider;

    public OfferCodeViewModel_Factory offerCodeViewModelProvider;

    public Provider analyticsManagerProvider;

    public FavoriteGuestViewModel_Factory favoriteGuestViewModelProvider;

    public Provider favoritesRepositoryProvider;

    public MultiListFavoritesViewModel_Factory multiListFavoritesViewModelProvider;

    public FavoriteCreateOrUpdateFavoriteListViewModel_Factory favoriteCreateOrUpdateFavoriteListViewModelProvider;

    public Provider inStoreTrackerProvider;

    /**
     * Combines the store name use case factory, dispatcher, store, resources, analytics and
     * in-store tracker adapters.
     */
    public ReservationsStoreLocatorViewModel_Factory reservationsStoreLocatorViewModelProvider;

    /**
     * DoubleCheck makes the first get build the ViewModelFactory. Every later get, from any inject
     * method, returns that same instance.
     */
    public Provider viewModelFactoryProvider;

    public ReusableUIComponentImpl(AnalyticsDependencyProvider analyticsDependencyProvider,
        CoreDependencyProvider coreDependencyProvider,
        RepositoriesDependencyProvider repositoriesDependencyProvider) {
      // Only the three external providers are stored, and the inject methods below read them on
      // each call.
      this.coreDependencyProvider = coreDependencyProvider;
      this.analyticsDependencyProvider = analyticsDependencyProvider;
      this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      // The adapters are created and stored inside the argument list, so these fields are set
      // before the lines below read them. Moving the reads of ioDispatcherProvider or
      // resourceProviderProvider above this call would pass null to the other factories.
      paypalViewModelProvider = PaypalViewModel_Factory.create(
          paypalRepositoryProvider = new GetPaypalRepositoryProvider(repositoriesDependencyProvider),
          checkoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoriesDependencyProvider),
          checkoutSessionRepositoryProvider = new ProvideCheckoutSessionRepositoryProvider(repositoriesDependencyProvider),
          checkoutSessionUtilProvider = new ProvideCheckoutSessionUtilProvider(repositoriesDependencyProvider),
          resourceProviderProvider = new GetResourceProviderProvider(coreDependencyProvider),
          featureFlagRepositoryProvider = new GetFeatureFlagRepositoryProvider(repositoriesDependencyProvider),
          paymentsRepositoryProvider = new GetPaymentsRepositoryProvider(repositoriesDependencyProvider),
          ioDispatcherProvider = new GetIODispatcherProvider(coreDependencyProvider));
      // One store repository adapter is shared by the plain and the reservations store locator
      // factories.
      ProvideStoreRepositoryProvider storeProvider = new ProvideStoreRepositoryProvider(repositoriesDependencyProvider);
      storeRepositoryProvider = storeProvider;
      // These locals alias the adapters set in the call above, so every factory below reuses the
      // same dispatcher and resource adapter objects instead of new ones.
      Provider dispatcherProvider = ioDispatcherProvider;
      Provider resourcesProvider = resourceProviderProvider;
      // The argument order follows each factory's constructor and differs from factory to factory.
      // The fields are raw Provider, so swapping two arguments would still compile but would wire
      // the wrong objects.
      storeLocatorViewModelProvider = new StoreLocatorViewModel_Factory(dispatcherProvider, storeProvider, resourcesProvider);
      GetDatastoreManagerProvider datastoreProvider = new GetDatastoreManagerProvider(coreDependencyProvider);
      datastoreManagerProvider = datastoreProvider;
      // Takes datastore, resources, then dispatcher, an order unlike the store locator factory
      // above.
      offerCodeViewModelProvider = new OfferCodeViewModel_Factory(datastoreProvider, resourcesProvider, dispatcherProvider);
      // The same analytics adapter is shared by the guest, create-or-update and reservations
      // factories.
      ProvideAnalyticsProvider analyticsProvider = new ProvideAnalyticsProvider(analyticsDependencyProvider);
      analyticsManagerProvider = analyticsProvider;
      // The guest view model factory depends only on the analytics manager.
      favoriteGuestViewModelProvider = new FavoriteGuestViewModel_Factory(analyticsProvider);
      // The favourite list sheets' view models share the favourites repository.
      favoritesRepositoryProvider = new GetFavoritesRepositoryProvider(repositoriesDependencyProvider);
      // Shares the resource and dispatcher adapters with the store locator factory and the
      // repository adapter with the create-or-update factory.
      multiListFavoritesViewModelProvider = new MultiListFavoritesViewModel_Factory(resourcesProvider, dispatcherProvider, favoritesRepositoryProvider);
      favoriteCreateOrUpdateFavoriteListViewModelProvider = new FavoriteCreateOrUpdateFavoriteListViewModel_Factory(dispatcherProvider, favoritesRepositoryProvider, resourcesProvider, analyticsProvider);
      // The reservation store picker's view model: the store name use case is built on the shared
      // resource provider; the tracker comes from the core provider.
      inStoreTrackerProvider = new GetInStoreTrackerProvider(coreDependencyProvider);
      // StoreNameUseCase_Factory.create wraps the resource adapter in a further provider, passed
      // as the first argument. The store adapter here is the same object the plain locator factory
      // uses.
      reservationsStoreLocatorViewModelProvider = new ReservationsStoreLocatorViewModel_Factory(StoreNameUseCase_Factory.create(resourcesProvider), dispatcherProvider, storeProvider, resourcesProvider, analyticsProvider, inStoreTrackerProvider);
      // The expected size is 7, one for each put below. Adding a view model means adding a put
      // here and raising this count to match.
      MapProviderFactory.Builder builder = MapProviderFactory.builder(7);
      // Each key is a view model class and each value is the factory that builds it. A class not
      // put here has no entry in the map handed to ViewModelFactory.
      builder.put(PaypalViewModel.class, paypalViewModelProvider);
      builder.put(StoreLocatorViewModel.class, storeLocatorViewModelProvider);
      builder.put(OfferCodeViewModel.class, offerCodeViewModelProvider);
      builder.put(FavoriteGuestViewModel.class, favoriteGuestViewModelProvider);
      builder.put(MultiListFavoritesViewModel.class, multiListFavoritesViewModelProvider);
      builder.put(FavoriteCreateOrUpdateFavoriteListViewModel.class, favoriteCreateOrUpdateFavoriteListViewModelProvider);
      builder.put(ReservationsStoreLocatorViewModel.class, reservationsStoreLocatorViewModelProvider);
      // After build the map is fixed. It is passed to ViewModelFactory_Factory, which builds
      // nothing until the first get on the DoubleCheck wrapper.
      MapProviderFactory factory = builder.build();
      viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(factory));
    }

    /**
     * Fills the authentication repository and the shared view model factory. The repository is
     * null-checked first, so a NullPointerException leaves both fields unset.
     */
    @Override
    public final void injectFavoritesGuestBottomSheetFragment(FavoritesGuestBottomSheetFragment fragment) {
      Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDeepLinkNavigation());
      AuthenticationRepository repository = repositoriesDependencyProvider.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.authenticationRepository = repository;
      // The cast is needed because the field is a raw Provider. get returns the single memoized
      // ViewModelFactory, so every fragment of this component gets the same one.
      fragment.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
    }

    // Injection point without members; nothing to inject.
    @Override
    public final void injectEmptyTarget() {
    }

    /**
     * Only the performance monitor is injected. A null from the core provider throws before the
     * field is set.
     */
    @Override
    public final void injectSuccessfulBrandsConnectionSplashFragment(
        SuccessfulBrandsConnectionSplashFragment fragment) {
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
    }

    @Override
    public final void injectRewardQrCodeFragment(RewardQrCodeFragment fragment) {
      // The local only shortens the reads. Every getter is still called once per injection, with
      // no caching between calls.
      CoreDependencyProvider core = this.coreDependencyProvider;
      QRCodeCreator creator = core.getQrCodeCreator();
      Preconditions.checkNotNullFromComponent(creator);
      fragment.qrCodeCreator = creator;
      // Fields are set in order and each check throws before its own assignment. A null at any
      // step leaves the earlier fields set and the later ones untouched.
      AnalyticsManager manager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.analyticsManager = manager;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider provider = core.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      fragment.resourceProvider = provider;
    }

    /**
     * Fills datastore, monitor and analytics from the providers, then the shared factory last.
     */
    @Override
    public final void injectStoreLocatorFragment(StoreLocatorFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      DatastoreManager manager = core.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.datastoreManager = manager;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      // The fragment builds its view model through the shared factory. That view model's
      // dispatcher, store and resources come from the adapters, not from the fields set here.
      fragment.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
    }

    /**
     * Unlike the plain store locator, no analytics manager is injected here. The reservations view
     * model receives analytics through its own factory instead.
     */
    @Override
    public final void injectReservationsStoreLocatorFragment(ReservationsStoreLocatorFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      DatastoreManager manager = core.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.datastoreManager = manager;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      // Uses the same ViewModelFactory instance as the other fragments. It can build
      // ReservationsStoreLocatorViewModel because that class was put into the map.
      fragment.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
    }

    @Override
    public final void injectVideoPlayerFragment(VideoPlayerFragment fragment) {
      // Same monitor-only pattern as the splash fragment.
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
    }

    /**
     * Monitor and resources come from the core provider, and the content repository from the
     * repositories provider, in that order.
     */
    @Override
    public final void injectCustomWebviewDialogFragment(CustomWebviewDialogFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      ResourceProvider provider = core.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      fragment.resourceProvider = provider;
      ContentRepository repository = repositoriesDependencyProvider.getContentRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.contentRepository = repository;
    }

    // Injection point without members; nothing to inject.
    @Override
    public final void injectOtherEmptyTarget() {
    }

    /**
     * Reads the store repository straight from the repositories provider rather than through
     * storeRepositoryProvider. Both end in the same getter, with the same null check.
     */
    @Override
    public final void injectStoreInfoFragment(StoreInfoFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      // Five fields come from three providers. The analytics manager is fetched last, so a null
      // from it leaves the store info fields already assigned.
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      DeepLinkNavigation navigation = core.getDeepLinkNavigation();
      Preconditions.checkNotNullFromComponent(navigation);
      fragment.deepLinkNavigation = navigation;
      ResourceProvider provider = core.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      fragment.resourceProvider = provider;
      StoreRepository repository = repositoriesDependencyProvider.getStoreRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.storeRepository = repository;
      AnalyticsManager manager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.analyticsManager = manager;
    }

    @Override
    public final void injectScanCreditCardBottomSheetFragment(ScanCreditCardBottomSheetFragment fragment) {
      // Only the monitor is needed, so the core provider is read once without a local alias.
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
    }

    /**
     * The brands and authentication repositories are both read through one local alias of the
     * repositories provider.
     */
    @Override
    public final void injectOnboardBrandsFragment(OnboardBrandsFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      RemoteConfigManager manager = core.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.remoteConfigManager = manager;
      RepositoriesDependencyProvider repositories = this.repositoriesDependencyProvider;
      BrandsRepository repository = repositories.getBrandsRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.brandsRepository = repository;
      AuthenticationRepository repository1 = repositories.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(repository1);
      fragment.authenticationRepository = repository1;
    }

    /**
     * Sets six fields, three from core and three repositories. The athlete management repository
     * is also injected into the score card fragment.
     */
    @Override
    public final void injectAdditionalAccountInformationFragment(AdditionalAccountInformationFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      RemoteConfigManager manager = core.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.remoteConfigManager = manager;
      ResourceProvider provider = core.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      fragment.resourceProvider = provider;
      RepositoriesDependencyProvider repositories = this.repositoriesDependencyProvider;
      AccountRepository repository = repositories.getAccountRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.accountRepository = repository;
      SubscriptionInfoRepository repository1 = repositories.getSubscriptionInfoRepository();
      Preconditions.checkNotNullFromComponent(repository1);
      fragment.subscriptionInfoRepository = repository1;
      // The getter is called again for each injection. Whether it returns one shared instance
      // depends on the repositories provider.
      AthleteManagementRepository repository2 = repositories.getAthleteManagementRepository();
      Preconditions.checkNotNullFromComponent(repository2);
      fragment.athleteManagementRepository = repository2;
    }

    /**
     * Widgets are filled the same way as fragments. Neither widget receives the view model
     * factory.
     */
    @Override
    public final void injectContactInfoWidget(ContactInfoWidget widget) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      ResourceProvider provider = core.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      widget.resourceProvider = provider;
      EmailUtils utils = core.getEmailUtils();
      Preconditions.checkNotNullFromComponent(utils);
      widget.emailUtils = utils;
    }

    @Override
    public final void injectAddressInfoWidget(AddressInfoWidget widget) {
      // The address widget needs only resources, read once from the core provider.
      ResourceProvider provider = coreDependencyProvider.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      widget.resourceProvider = provider;
    }

    /**
     * The resource provider is fetched last, after both repositories, so a null there appears only
     * after the other five fields are assigned.
     */
    @Override
    public final void injectScoreCardFragment(ScoreCardFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      QRCodeCreator creator = core.getQrCodeCreator();
      Preconditions.checkNotNullFromComponent(creator);
      fragment.qrCodeCreator = creator;
      DatastoreManager manager = core.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.datastoreManager = manager;
      RepositoriesDependencyProvider repositories = this.repositoriesDependencyProvider;
      AthleteManagementRepository repository = repositories.getAthleteManagementRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.athleteManagementRepository = repository;
      BrandsRepository repository1 = repositories.getBrandsRepository();
      Preconditions.checkNotNullFromComponent(repository1);
      fragment.brandsRepository = repository1;
      ResourceProvider provider = core.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      fragment.resourceProvider = provider;
    }

    /**
     * The monitor is set before the analytics manager. A null analytics manager leaves only the
     * monitor assigned.
     */
    @Override
    public final void injectImageFullScreenFragment(ImageFullScreenFragment fragment) {
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      AnalyticsManager manager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.analyticsManager = manager;
    }

    /**
     * The sheet receives only the shared factory, with no null check because the DoubleCheck
     * wrapper supplies the instance. Anything else it needs must come through view models in the
     * map.
     */
    @Override
    public final void injectSaveRemoveFavoriteFromListsBottomSheet(SaveRemoveFavoriteFromListsBottomSheet fragment) {
      fragment.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
    }

    /**
     * Same as above. FavoriteCreateOrUpdateFavoriteListViewModel gets dispatcher, favourites,
     * resources and analytics from its factory's adapters.
     */
    @Override
    public final void injectCreateOrUpdateFavoriteListBottomSheet(CreateOrUpdateFavoriteListBottomSheet fragment) {
      fragment.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
    }

    /**
     * The monitor is checked and set before the factory. OfferCodeViewModel draws the datastore,
     * resources and dispatcher from its adapters.
     */
    @Override
    public final void injectOfferCodeFragment(OfferCodeFragment fragment) {
      ApplicationPerformanceMonitor monitor = coreDependencyProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      fragment.viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();
    }

    /**
     * Sets seven fields with no view model factory. Five come from core, plus brands from the
     * repositories provider and analytics from the analytics provider.
     */
    @Override
    public final void injectConnectBrandsFragment(ConnectBrandsFragment fragment) {
      CoreDependencyProvider core = this.coreDependencyProvider;
      ApplicationPerformanceMonitor monitor = core.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(monitor);
      fragment.performanceMonitor = monitor;
      RemoteConfigManager manager = core.getRemoteConfigManager();
      Preconditions.checkNotNullFromComponent(manager);
      fragment.remoteConfigManager = manager;
      OAuth2Service service = core.getOAuth2Service();
      Preconditions.checkNotNullFromComponent(service);
      fragment.oAuth2Service = service;
      ResourceProvider provider = core.getResourceProvider();
      Preconditions.checkNotNullFromComponent(provider);
      fragment.resourceProvider = provider;
      BrandsRepository repository = repositoriesDependencyProvider.getBrandsRepository();
      Preconditions.checkNotNullFromComponent(repository);
      fragment.brandsRepository = repository;
      AnalyticsManager analyticsManager = analyticsDependencyProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      fragment.analyticsManager = analyticsManager;
      // The event tracking manager is read from core, separately from the analytics manager above.
      EventTrackingManager trackingManager = core.getEventTrackingManager();
      Preconditions.checkNotNullFromComponent(trackingManager);
      fragment.eventTrackingManager = trackingManager;
    }

    /**
     * The adapters below share one pattern. Each holds an external provider, calls a single getter
     * on every get, and throws NullPointerException on a null result instead of handing null to a
     * view model.
     */
    public static final class GetPaypalRepositoryProvider implements Provider<PaypalRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetPaypalRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final PaypalRepository get() {
        PaypalRepository repository = repositoriesDependencyProvider.getPaypalRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Fed only to the PayPal view model factory, next to the checkout session adapters.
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

    public static final class ProvideCheckoutSessionRepositoryProvider
        implements Provider<CheckoutSessionRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideCheckoutSessionRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CheckoutSessionRepository get() {
        CheckoutSessionRepository repository = repositoriesDependencyProvider.getCheckoutSessionRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    public static final class ProvideCheckoutSessionUtilProvider implements Provider<CheckoutSessionUtil> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideCheckoutSessionUtilProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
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
     * Shared by every view model factory that takes resources and by the store name use case
     * factory.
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

    public static final class GetFeatureFlagRepositoryProvider implements Provider<FeatureFlagRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetFeatureFlagRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      /**
       * Used only by the PayPal factory. No inject method reads the feature flag repository
       * directly.
       */
      @Override
      public final FeatureFlagRepository get() {
        FeatureFlagRepository repository = repositoriesDependencyProvider.getFeatureFlagRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    public static final class GetPaymentsRepositoryProvider implements Provider<PaymentsRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetPaymentsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      /**
       * The last repository adapter handed to the PayPal factory, before the dispatcher.
       */
      @Override
      public final PaymentsRepository get() {
        PaymentsRepository repository = repositoriesDependencyProvider.getPaymentsRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    /**
     * Supplies the dispatcher that the PayPal, store locator, offer code, favourites and
     * reservations factories all share.
     */
    public static final class GetIODispatcherProvider implements Provider<CoroutineDispatcher> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetIODispatcherProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final CoroutineDispatcher get() {
        CoroutineDispatcher dispatcher = coreDependencyProvider.getIoDispatcher();
        Preconditions.checkNotNullFromComponent(dispatcher);
        return dispatcher;
      }
    }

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
     * Adapts getFavoritesRepository to Provider, for the favourite list view model factories.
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
     * Adapts getInStoreTracker to Provider, for the reservations store locator view model factory.
     */
    public static final class GetInStoreTrackerProvider implements Provider<InStoreTracker> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetInStoreTrackerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final InStoreTracker get() {
        InStoreTracker tracker = coreDependencyProvider.getInStoreTracker();
        Preconditions.checkNotNullFromComponent(tracker);
        return tracker;
      }
    }

    /**
     * Serves the guest, create-or-update and reservations factories. The inject methods read the
     * analytics provider directly instead.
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
  }
}
