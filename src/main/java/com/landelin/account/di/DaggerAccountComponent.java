/*
 * Wires the account screens' dependencies and injects them into their fragments. A Builder takes
 * four required dependency providers and an optional notifications module, and build passes them
 * to AccountComponentImpl. That constructor runs initialize, which builds a graph of Provider
 * objects: thin wrappers that each call one getter on a dependency provider, then view model
 * factories that combine them, ending in a class-to-provider map inside one shared
 * ViewModelFactory. Each inject method fills a fragment's fields, taking the ViewModelFactory from
 * that shared provider and most other values straight from the stored dependency providers, with a
 * null check on each. Only the ViewModelFactory and the push notification manager are wrapped in
 * DoubleCheck; the wrappers ask their source again on every get.
 */
package com.landelin.account.di;

import com.landelin.account.AccountFragment;
import com.landelin.account.AccountViewModel;
import com.landelin.account.AccountViewModel_Factory;
import com.landelin.account.authenticated.landing.AuthenticatedAccountFragment;
import com.landelin.account.authenticated.landing.AuthenticatedAccountViewModel;
import com.landelin.account.authenticated.landing.AuthenticatedAccountViewModel_Factory;
import com.landelin.account.authenticated.landing.PersonalInformationFragment;
import com.landelin.account.authenticated.landing.address.AddressDetailsFragment;
import com.landelin.account.authenticated.landing.address.AddressListFragment;
import com.landelin.account.authenticated.landing.address.viewmodel.AddressDetailsViewModel;
import com.landelin.account.authenticated.landing.address.viewmodel.AddressDetailsViewModel_Factory;
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInformationViewModel;
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInformationViewModel_Factory;
import com.landelin.account.authenticated.landing.scorecard.points.PointsHistoryFragment;
import com.landelin.account.authenticated.landing.scorecard.points.repository.PointsHistoryRepositoryImp_Factory;
import com.landelin.account.authenticated.landing.scorecard.points.service.PointsServiceImp_Factory;
import com.landelin.account.authenticated.landing.scorecard.points.viewmodel.PointsHistoryViewModel;
import com.landelin.account.authenticated.landing.scorecard.points.viewmodel.PointsHistoryViewModel_Factory;
import com.landelin.account.authenticated.landing.settings.BrandsUnlinkFragment;
import com.landelin.account.authenticated.landing.settings.SettingsAccountFragment;
import com.landelin.account.authenticated.landing.settings.viewModel.AddressListViewModel;
import com.landelin.account.authenticated.landing.settings.viewModel.AddressListViewModel_Factory;
import com.landelin.account.authenticated.landing.settings.viewModel.BrandUnlinkViewModel;
import com.landelin.account.authenticated.landing.settings.viewModel.BrandUnlinkViewModel_Factory;
import com.landelin.account.authenticated.landing.settings.viewModel.SettingsAccountViewModel;
import com.landelin.account.authenticated.landing.settings.viewModel.SettingsAccountViewModel_Factory;
import com.landelin.account.authenticated.preferences.PreferencesOverviewFragment;
import com.landelin.account.authenticated.preferences.brand.PreferencesBrandFragment;
import com.landelin.account.authenticated.preferences.color.PreferencesColorFragment;
import com.landelin.account.authenticated.preferences.size.PreferencesCategoryFragment;
import com.landelin.account.authenticated.preferences.size.PreferencesSizeFragment;
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOptionViewModel;
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOptionViewModel_Factory;
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOverviewViewModel;
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOverviewViewModel_Factory;
import com.landelin.account.credit.CreditAccountFragment;
import com.landelin.account.credit.CreditAccountViewModel;
import com.landelin.account.credit.CreditAccountViewModel_Factory;
import com.landelin.account.debug.view.DebugFragment;
import com.landelin.account.guest.GuestAccountFragment;
import com.landelin.account.guest.GuestAccountViewModel;
import com.landelin.account.guest.GuestAccountViewModel_Factory;
import com.landelin.account.guest.repository.GuestAccountRepositoryImp_Factory;
import com.landelin.account.legal.LegalAndPrivacyFragment;
import com.landelin.account.legal.LegalAndPrivacyRepositoryImp_Factory;
import com.landelin.account.legal.LegalAndPrivacyViewModel;
import com.landelin.account.legal.LegalAndPrivacyViewModel_Factory;
import com.landelin.account.orders.OrderDetailsFragment;
import com.landelin.account.orders.OrdersFragment;
import com.landelin.account.orders.viewmodel.OrderDetailsViewModel;
import com.landelin.account.orders.viewmodel.OrderDetailsViewModel_Factory;
import com.landelin.account.orders.viewmodel.OrdersViewModel;
import com.landelin.account.orders.viewmodel.OrdersViewModel_Factory;
import com.landelin.account.store.AccountStoreLayerFragment;
import com.landelin.account.store.AccountStoreLocatorFragment;
import com.landelin.account.store.StoreLayerViewModel;
import com.landelin.account.store.StoreLayerViewModel_Factory;
import com.landelin.analytics.AnalyticsManager;
import com.landelin.analytics.di.AnalyticsDependencyProvider;
import com.landelin.core.ads.AdManager;
import com.landelin.core.di.CoreDependencyProvider;
import com.landelin.core.di.ViewModelFactory;
import com.landelin.core.di.ViewModelFactory_Factory;
import com.landelin.core.network.NetworkClient;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.core.utils.EmailUtils;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.database.db.AppDatabase;
import com.landelin.database.di.DatabaseDependencyProvider;
import com.landelin.notifications.PushNotificationManager;
import com.landelin.notifications.di.NotificationsModule;
import com.landelin.notifications.di.NotificationsModule_GetPushNotificationManagerFactory;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.account.repository.CreditAccountRepository;
import com.landelin.repositories.account.repository.OrdersRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.di.RepositoriesDependencyProvider;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.paypal.PaypalRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.preferences.repository.PreferencesRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository;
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
 * Declares no fields or methods of its own and acts only as a namespace. All state lives in a
 * Builder and in the AccountComponentImpl that the Builder returns.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAccountComponent {
  // Callers assign the five inputs directly to these public fields, and build then validates them.
  // A Builder can be reused: each build call returns a new, independent component that captures
  // whichever provider objects are assigned at that moment.
  public static final class Builder {
    /**
     * Optional. When it is still null at build time, build creates a default NotificationsModule
     * and writes it back into this field, so a later build from the same Builder reuses that
     * module instance.
     */
    public NotificationsModule notificationsModule;

    /**
     * Required, like the core, database and repositories fields below it. build stops with an
     * exception while any of the four is null.
     */
    public AnalyticsDependencyProvider analyticsDependencyProvider;

    public CoreDependencyProvider coreDependencyProvider;

    public DatabaseDependencyProvider databaseDependencyProvider;

    public RepositoriesDependencyProvider repositoriesDependencyProvider;

    /**
     * Returns a component whose whole provider graph is already in place. It first defaults the
     * optional module, then checks the four required providers, then constructs
     * AccountComponentImpl, whose constructor runs initialize before returning. At this step only
     * Provider objects are created; the values they supply are fetched on later get calls.
     */
    public final AccountComponent build() {
      // Defaulting runs before the checks below, so a missing notifications module never makes
      // build fail.
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming the class when the field is
      // null. The checks run in the order analytics, core, database, repositories. For example,
      // with both core and database unset, the error names CoreDependencyProvider and the database
      // field is never examined.
      Preconditions.checkBuilderRequirement(analyticsDependencyProvider, AnalyticsDependencyProvider.class);
      Preconditions.checkBuilderRequirement(coreDependencyProvider, CoreDependencyProvider.class);
      Preconditions.checkBuilderRequirement(databaseDependencyProvider, DatabaseDependencyProvider.class);
      Preconditions.checkBuilderRequirement(repositoriesDependencyProvider, RepositoriesDependencyProvider.class);
      // Every call creates a fresh component, so the DoubleCheck caches inside it, for
      // ViewModelFactory and PushNotificationManager, belong to that component alone and are not
      // shared across builds.
      return new AccountComponentImpl(notificationsModule, analyticsDependencyProvider, coreDependencyProvider, databaseDependencyProvider, repositoriesDependencyProvider);
    }
  }

  // Holds the wiring for the account screens. Three of the five inputs are kept as fields because
  // the inject methods read them directly on each call. The database provider and the
  // notifications module are kept only inside the Provider objects that initialize creates from
  // them.
  public static final class AccountComponentImpl implements AccountComponent {
    /**
     * Read by the core wrappers created in initialize, and directly by inject methods for the
     * performance monitor, navigation objects, resource provider, datastore manager and similar
     * values, each time those methods run.
     */
    public final CoreDependencyProvider coreDependencyProvider;

    /**
     * Source of every repository the view models and fragments receive. Each repository wrapper
     * calls one of its getters on every get, so any caching of repositories is up to this object.
     */
    public final RepositoriesDependencyProvider repositoriesDependencyProvider;

    /**
     * Used by ProvideAnalyticsProvider, and directly by the inject methods that set an analytics
     * field on a fragment.
     */
    public final AnalyticsDependencyProvider analyticsDependencyProvider;

    /**
     * Sixteen of the twenty view model factories take this provider. The legal and privacy, store
     * layer, orders and favorite guest ones do not.
     */
    public Provider<CoroutineDispatcher> getIODispatcherProvider;

    /**
     * Besides view model factories, this also reaches the four service and repository factories
     * that initialize builds inline.
     */
    public Provider<ResourceProvider> getResourceProviderProvider;

    /**
     * Shared by the points service factory and the account view model factory only. The fragments
     * that need an authentication repository get it straight from repositoriesDependencyProvider,
     * not through this wrapper.
     */
    public Provider<AuthenticationRepository> getAuthenticationRepositoryProvider;

    /**
     * Only the points service factory takes the network client.
     */
    public Provider<NetworkClient> getNetworkClientProvider;

    /**
     * Only the points history repository factory takes the database. This is the sole path from
     * the database dependency provider into the graph.
     */
    public Provider<AppDatabase> providesDatabaseProvider;

    /**
     * Feeds eleven view model factories and the push notification manager. Fragments that need
     * analytics read it directly from analyticsDependencyProvider instead.
     */
    public Provider<AnalyticsManager> provideAnalyticsProvider;

    /**
     * This and every other view model provider field is read only while initialize builds the map
     * for ViewModelFactory. No inject method touches them directly, so a view model is reachable
     * from a fragment only through that factory.
     */
    public Provider<PointsHistoryViewModel> pointsHistoryViewModelProvider;

    /**
     * Used by the address details, settings account, address list and personal information view
     * model factories.
     */
    public Provider<AthleteManagementRepository> getAthleteManagementRepositoryProvider;

    /**
     * Used by the address details, settings account and personal information view model factories.
     */
    public Provider<PhoneUtils> providesPhoneUtilsProvider;

    public Provider<AddressDetailsViewModel> addressDetailsViewModelProvider;

    /**
     * Only the credit account view model factory takes this repository.
     */
    public Provider<CreditAccountRepository> getCreditAccountRepositoryProvider;

    public Provider<CreditAccountViewModel> creditAccountViewModelProvider;

    /**
     * Shared by the brand unlink and settings account view model factories.
     */
    public Provider<BrandsRepository> getBrandsRepositoryProvider;

    /**
     * Shared by the brand unlink and offer code view model factories. The authenticated account
     * and store locator fragments call getDatastoreManager directly instead.
     */
    public Provider<DatastoreManager> getDatastoreManagerProvider;

    /**
     * Used by the brand unlink, settings account, guest account and authenticated account view
     * model factories, and by the inline guest account repository factory.
     */
    public Provider<RemoteConfigManager> provideRemoteConfigProvider;

    public Provider<BrandUnlinkViewModel> brandUnlinkViewModelProvider;

    /**
     * Only the settings account view model factory takes this repository.
     */
    public Provider<SubscriptionInfoRepository> provideSubscriptionInfoRepositoryProvider;

    /**
     * Only the settings account view model factory takes this provider, making it the only view
     * model given two dispatchers.
     */
    public Provider<CoroutineDispatcher> getMainDispatcherProvider;

    public Provider<SettingsAccountViewModel> settingsAccountViewModelProvider;

    /**
     * Used by the guest account, authenticated account, store layer and store locator view model
     * factories.
     */
    public Provider<StoreRepository> provideStoreRepositoryProvider;

    /**
     * Reaches the guest account, authenticated account, account and PayPal view model factories,
     * and the inline guest account repository factory.
     */
    public Provider<FeatureFlagRepository> getFeatureFlagRepositoryProvider;

    /**
     * Only the guest account and authenticated account view model factories take the ad manager.
     */
    public Provider<AdManager> getAdManagerProvider;

    public Provider<GuestAccountViewModel> guestAccountViewModelProvider;

    public Provider<AuthenticatedAccountViewModel> authenticatedAccountViewModelProvider;

    public Provider<LegalAndPrivacyViewModel> legalAndPrivacyViewModelProvider;

    /**
     * Shared by the order details and orders view model factories.
     */
    public Provider<OrdersRepository> getOrdersRepositoryProvider;

    public Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    /**
     * Only the account view model factory takes this repository.
     */
    public Provider<ProductRecommendationRepository> getProductRecommendationRepositoryProvider;

    public Provider<AccountViewModel> accountViewModelProvider;

    public Provider<StoreLayerViewModel> storeLayerViewModelProvider;

    public Provider<AddressListViewModel> addressListViewModelProvider;

    /**
     * Only the personal information view model factory takes this provider.
     */
    public Provider<EmailUtils> providesEmailUtilsProvider;

    public Provider<PersonalInformationViewModel> personalInformationViewModelProvider;

    public Provider<OrdersViewModel> ordersViewModelProvider;

    /**
     * This field and the four repository or utility providers after it are passed only to the
     * PayPal view model factory.
     */
    public Provider<PaypalRepository> getPaypalRepositoryProvider;

    public Provider<CheckoutRepository> getCheckoutRepositoryProvider;

    public Provider<CheckoutSessionRepository> provideCheckoutSessionRepositoryProvider;

    public Provider<CheckoutSessionUtil> provideCheckoutSessionUtilProvider;

    public Provider<PaymentsRepository> getPaymentsRepositoryProvider;

    public Provider<PaypalViewModel> paypalViewModelProvider;

    public Provider<StoreLocatorViewModel> storeLocatorViewModelProvider;

    public Provider<OfferCodeViewModel> offerCodeViewModelProvider;

    public Provider<FavoriteGuestViewModel> favoriteGuestViewModelProvider;

    public Provider<PreferencesRepository> getPreferencesRepositoryProvider;

    public Provider<PreferencesOptionViewModel> preferencesOptionViewModelProvider;

    public Provider<PreferencesOverviewViewModel> preferencesOverviewViewModelProvider;

    /**
     * Read by twenty of the twenty-one inject methods. The debug fragment is the only one that
     * gets no view model factory.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Read only by injectDebugFragment. Because it is wrapped in DoubleCheck, the notifications
     * module's factory runs at most once per component, on the first debug fragment injection.
     */
    public Provider<PushNotificationManager> getPushNotificationManagerProvider;

    /**
     * The parameters are non-null whenever build is the caller, because build defaults the module
     * and checks the other four. A direct caller that passes null gets no check here, and the
     * wrappers would fail only later, on their first get.
     */
    public AccountComponentImpl(NotificationsModule notificationsModuleParam,
        AnalyticsDependencyProvider analyticsDependencyProviderParam,
        CoreDependencyProvider coreDependencyProviderParam,
        DatabaseDependencyProvider databaseDependencyProviderParam,
        RepositoriesDependencyProvider repositoriesDependencyProviderParam) {
      // These assignments must come before initialize. The wrappers it creates read these fields,
      // not the parameters, so calling initialize first would hand null to every core,
      // repositories and analytics wrapper.
      this.coreDependencyProvider = coreDependencyProviderParam;
      this.repositoriesDependencyProvider = repositoriesDependencyProviderParam;
      this.analyticsDependencyProvider = analyticsDependencyProviderParam;
      // initialize receives all five inputs but takes only the database provider and the
      // notifications module from its parameters. The other three come from the fields just set.
      initialize(notificationsModuleParam, analyticsDependencyProviderParam, coreDependencyProviderParam, databaseDependencyProviderParam, repositoriesDependencyProviderParam);
    }

    /**
     * Creates every Provider in dependency order. Each statement may read only fields assigned
     * above it, because a field read before its assignment is still null and would be captured as
     * null. The wrapper classes call their source only inside get, so building this graph calls no
     * dependency provider getter.
     */
    private void initialize(final NotificationsModule notificationsModuleParam,
        final AnalyticsDependencyProvider analyticsDependencyProviderParam,
        final CoreDependencyProvider coreDependencyProviderParam,
        final DatabaseDependencyProvider databaseDependencyProviderParam,
        final RepositoriesDependencyProvider repositoriesDependencyProviderParam) {
      // Created first because most view model factories below take it.
      this.getIODispatcherProvider = new GetIODispatcherProvider(coreDependencyProvider);
      this.getResourceProviderProvider = new GetResourceProviderProvider(coreDependencyProvider);
      this.getAuthenticationRepositoryProvider = new GetAuthenticationRepositoryProvider(repositoriesDependencyProvider);
      this.getNetworkClientProvider = new GetNetworkClientProvider(coreDependencyProvider);
      // Uses the parameter directly, since no field keeps the database provider.
      this.providesDatabaseProvider = new ProvidesDatabaseProvider(databaseDependencyProviderParam);
      this.provideAnalyticsProvider = new ProvideAnalyticsProvider(analyticsDependencyProvider);
      // Builds a three-level chain inline. A points service factory is built from the resource
      // provider, authentication repository and network client. A points history repository
      // factory wraps it and adds the resource provider and database. That repository factory sits
      // between the IO dispatcher and analytics in the view model factory's arguments. The inner
      // factories are not stored in fields, so nothing else in the component can reach them.
      this.pointsHistoryViewModelProvider = new PointsHistoryViewModel_Factory(getIODispatcherProvider, new PointsHistoryRepositoryImp_Factory(new PointsServiceImp_Factory(getResourceProviderProvider, getAuthenticationRepositoryProvider, getNetworkClientProvider), getResourceProviderProvider, providesDatabaseProvider), provideAnalyticsProvider);
      this.getAthleteManagementRepositoryProvider = new GetAthleteManagementRepositoryProvider(repositoriesDependencyProvider);
      this.providesPhoneUtilsProvider = new ProvidesPhoneUtilsProvider(coreDependencyProvider);
      // Takes five providers: the IO dispatcher, athlete management repository, resource provider,
      // analytics and phone utils, which is created on the line above.
      this.addressDetailsViewModelProvider = new AddressDetailsViewModel_Factory(getIODispatcherProvider, getAthleteManagementRepositoryProvider, getResourceProviderProvider, provideAnalyticsProvider, providesPhoneUtilsProvider);
      this.getCreditAccountRepositoryProvider = new GetCreditAccountRepositoryProvider(repositoriesDependencyProvider);
      // Among the view model factories, only this one reads the credit account repository.
      this.creditAccountViewModelProvider = new CreditAccountViewModel_Factory(getIODispatcherProvider, getResourceProviderProvider, provideAnalyticsProvider, getCreditAccountRepositoryProvider);
      this.getBrandsRepositoryProvider = new GetBrandsRepositoryProvider(repositoriesDependencyProvider);
      this.getDatastoreManagerProvider = new GetDatastoreManagerProvider(coreDependencyProvider);
      this.provideRemoteConfigProvider = new ProvideRemoteConfigProvider(coreDependencyProvider);
      // Combines the brands repository with the datastore manager and remote config, and takes no
      // analytics provider.
      this.brandUnlinkViewModelProvider = new BrandUnlinkViewModel_Factory(getIODispatcherProvider, getResourceProviderProvider, getBrandsRepositoryProvider, getDatastoreManagerProvider, provideRemoteConfigProvider);
      this.provideSubscriptionInfoRepositoryProvider = new ProvideSubscriptionInfoRepositoryProvider(repositoriesDependencyProvider);
      this.getMainDispatcherProvider = new GetMainDispatcherProvider(coreDependencyProvider);
      // Takes nine providers, the most of any view model factory here, with the main and IO
      // dispatchers passed last and in that order. It reuses the phone utils and athlete
      // management providers created for the address details view model.
      this.settingsAccountViewModelProvider = new SettingsAccountViewModel_Factory(provideSubscriptionInfoRepositoryProvider, getResourceProviderProvider, provideAnalyticsProvider, provideRemoteConfigProvider, getBrandsRepositoryProvider, getAthleteManagementRepositoryProvider, providesPhoneUtilsProvider, getMainDispatcherProvider, getIODispatcherProvider);
      this.provideStoreRepositoryProvider = new ProvideStoreRepositoryProvider(repositoriesDependencyProvider);
      this.getFeatureFlagRepositoryProvider = new GetFeatureFlagRepositoryProvider(repositoriesDependencyProvider);
      this.getAdManagerProvider = new GetAdManagerProvider(coreDependencyProvider);
      // The guest account repository factory is built inline from the resource provider, remote
      // config and feature flags. So the remote config and feature flag providers reach this view
      // model twice: once directly and once through the repository.
      this.guestAccountViewModelProvider = new GuestAccountViewModel_Factory(getIODispatcherProvider, provideStoreRepositoryProvider, new GuestAccountRepositoryImp_Factory(getResourceProviderProvider, provideRemoteConfigProvider, getFeatureFlagRepositoryProvider), getResourceProviderProvider, provideAnalyticsProvider, provideRemoteConfigProvider, getFeatureFlagRepositoryProvider, getAdManagerProvider);
      // Takes the same providers as the guest account view model factory, in the same order, but
      // without the inline repository factory.
      this.authenticatedAccountViewModelProvider = new AuthenticatedAccountViewModel_Factory(getIODispatcherProvider, provideStoreRepositoryProvider, getResourceProviderProvider, provideAnalyticsProvider, provideRemoteConfigProvider, getFeatureFlagRepositoryProvider, getAdManagerProvider);
      // Its only input is a legal and privacy repository factory built inline from the resource
      // provider, so this view model gets no dispatcher and no analytics.
      this.legalAndPrivacyViewModelProvider = new LegalAndPrivacyViewModel_Factory(new LegalAndPrivacyRepositoryImp_Factory(getResourceProviderProvider));
      this.getOrdersRepositoryProvider = new GetOrdersRepositoryProvider(repositoriesDependencyProvider);
      // Unlike the orders view model below, this one also receives the IO dispatcher.
      this.orderDetailsViewModelProvider = new OrderDetailsViewModel_Factory(getIODispatcherProvider, getOrdersRepositoryProvider, getResourceProviderProvider, provideAnalyticsProvider);
      this.getProductRecommendationRepositoryProvider = new GetProductRecommendationRepositoryProvider(repositoriesDependencyProvider);
      // The only view model factory that takes the product recommendation repository. It is one of
      // two users of the authentication repository provider; the other is the points service.
      this.accountViewModelProvider = new AccountViewModel_Factory(getProductRecommendationRepositoryProvider, getFeatureFlagRepositoryProvider, getAuthenticationRepositoryProvider, getIODispatcherProvider);
      // Takes the store repository provider and nothing else.
      this.storeLayerViewModelProvider = new StoreLayerViewModel_Factory(provideStoreRepositoryProvider);
      // Takes only the IO dispatcher and the athlete management repository.
      this.addressListViewModelProvider = new AddressListViewModel_Factory(getIODispatcherProvider, getAthleteManagementRepositoryProvider);
      this.providesEmailUtilsProvider = new ProvidesEmailUtilsProvider(coreDependencyProvider);
      // The only consumer of the email utils provider created on the line above.
      this.personalInformationViewModelProvider = new PersonalInformationViewModel_Factory(getIODispatcherProvider, getAthleteManagementRepositoryProvider, getResourceProviderProvider, providesPhoneUtilsProvider, providesEmailUtilsProvider);
      // Receives the same orders repository as order details, but no IO dispatcher.
      this.ordersViewModelProvider = new OrdersViewModel_Factory(getOrdersRepositoryProvider, getResourceProviderProvider, provideAnalyticsProvider);
      this.getPaypalRepositoryProvider = new GetPaypalRepositoryProvider(repositoriesDependencyProvider);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoriesDependencyProvider);
      this.provideCheckoutSessionRepositoryProvider = new ProvideCheckoutSessionRepositoryProvider(repositoriesDependencyProvider);
      this.provideCheckoutSessionUtilProvider = new ProvideCheckoutSessionUtilProvider(repositoriesDependencyProvider);
      this.getPaymentsRepositoryProvider = new GetPaymentsRepositoryProvider(repositoriesDependencyProvider);
      // Obtained through the factory's static create method rather than its constructor. It takes
      // eight providers and is the only consumer of the PayPal, checkout, checkout session,
      // checkout session util and payments providers.
      this.paypalViewModelProvider = PaypalViewModel_Factory.create(getPaypalRepositoryProvider, getCheckoutRepositoryProvider, provideCheckoutSessionRepositoryProvider, provideCheckoutSessionUtilProvider, getResourceProviderProvider, getFeatureFlagRepositoryProvider, getPaymentsRepositoryProvider, getIODispatcherProvider);
      // Takes the IO dispatcher, the store repository and the resource provider.
      this.storeLocatorViewModelProvider = new StoreLocatorViewModel_Factory(getIODispatcherProvider, provideStoreRepositoryProvider, getResourceProviderProvider);
      // Takes the datastore manager, resource provider and IO dispatcher, and no analytics.
      this.offerCodeViewModelProvider = new OfferCodeViewModel_Factory(getDatastoreManagerProvider, getResourceProviderProvider, getIODispatcherProvider);
      this.getPreferencesRepositoryProvider = new GetPreferencesRepositoryProvider(repositoriesDependencyProvider);
      // Shares the preferences repository provider with the overview view model on the next line.
      this.preferencesOptionViewModelProvider = new PreferencesOptionViewModel_Factory(getIODispatcherProvider, getPreferencesRepositoryProvider, provideAnalyticsProvider);
      // Takes the same providers as the option view model, plus the resource provider.
      this.preferencesOverviewViewModelProvider = new PreferencesOverviewViewModel_Factory(getIODispatcherProvider, getPreferencesRepositoryProvider, getResourceProviderProvider, provideAnalyticsProvider);
      // This is the last view model provider the map that follows needs. That map is presized for
      // 20 entries and gets exactly 20 put calls, one per view model class, so adding a view model
      // means a new put and a larger count. It stores providers, not instances, so no view model
      // is built while the component is set up. The raw Provider casts let providers of different
      // view model types share one map value type, which is what the unchecked and rawtypes
      // suppression on the class covers. DoubleCheck then keeps one ViewModelFactory for the life
      // of this component.
      this.favoriteGuestViewModelProvider = new FavoriteGuestViewModel_Factory(provideAnalyticsProvider);
      // Maps each view model class to its provider for the shared ViewModelFactory.
      this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(((MapProviderFactory.Builder) MapProviderFactory.builder(20)).put(PointsHistoryViewModel.class, ((Provider) pointsHistoryViewModelProvider)).put(AddressDetailsViewModel.class, ((Provider) addressDetailsViewModelProvider)).put(CreditAccountViewModel.class, ((Provider) creditAccountViewModelProvider)).put(BrandUnlinkViewModel.class, ((Provider) brandUnlinkViewModelProvider)).put(SettingsAccountViewModel.class, ((Provider) settingsAccountViewModelProvider)).put(GuestAccountViewModel.class, ((Provider) guestAccountViewModelProvider)).put(AuthenticatedAccountViewModel.class, ((Provider) authenticatedAccountViewModelProvider)).put(LegalAndPrivacyViewModel.class, ((Provider) legalAndPrivacyViewModelProvider)).put(OrderDetailsViewModel.class, ((Provider) orderDetailsViewModelProvider)).put(AccountViewModel.class, ((Provider) accountViewModelProvider)).put(StoreLayerViewModel.class, ((Provider) storeLayerViewModelProvider)).put(AddressListViewModel.class, ((Provider) addressListViewModelProvider)).put(PersonalInformationViewModel.class, ((Provider) personalInformationViewModelProvider)).put(OrdersViewModel.class, ((Provider) ordersViewModelProvider)).put(PaypalViewModel.class, ((Provider) paypalViewModelProvider)).put(StoreLocatorViewModel.class, ((Provider) storeLocatorViewModelProvider)).put(OfferCodeViewModel.class, ((Provider) offerCodeViewModelProvider)).put(FavoriteGuestViewModel.class, ((Provider) favoriteGuestViewModelProvider)).put(PreferencesOptionViewModel.class, ((Provider) preferencesOptionViewModelProvider)).put(PreferencesOverviewViewModel.class, ((Provider) preferencesOverviewViewModelProvider)).build()));
      // Uses the module parameter, which build ensures is non-null by defaulting it. DoubleCheck
      // caches the result, so repeated debug fragment injections share one manager.
      this.getPushNotificationManagerProvider = DoubleCheck.provider(new NotificationsModule_GetPushNotificationManagerFactory(notificationsModuleParam, provideAnalyticsProvider));
    }

    /**
     * Like every inject method here, it assigns the fragment's fields in the order written.
     * checkNotNullFromComponent throws NullPointerException when a getter returns null, which
     * stops the method and leaves earlier fields set and later ones untouched. Here the
     * performance monitor is set before the view model factory.
     */
    @Override
    public final void injectCreditAccountFragment(CreditAccountFragment injectInstance) {
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.featureFlagRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
    }

    /**
     * Sets fourteen fields, the most of any inject method. All except the view model factory are
     * fetched from the three stored providers on every call, so injecting a second fragment calls
     * each getter again.
     */
    @Override
    public final void injectAuthenticatedAccountFragment(AuthenticatedAccountFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.deepLinkNavigation = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDeepLinkNavigation());
      // The fragment's navigationRouter field is filled from getNavigationRouterProvider.
      injectInstance.navigationRouter = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getNavigationRouterProvider());
      injectInstance.featureFlagRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
      injectInstance.authenticationRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAuthenticationRepository());
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      injectInstance.datastoreManager = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDatastoreManager());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      // The account repository here and the QR code creator below are requested by no other inject
      // method in this component.
      injectInstance.accountRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAccountRepository());
      injectInstance.athleteManagementRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAthleteManagementRepository());
      injectInstance.qrCodeCreator = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getQrCodeCreator());
      injectInstance.remoteConfigManager = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getRemoteConfigManager());
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      injectInstance.supportAndFeedbackManager = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getSupportAndFeedbackManager());
    }

    /**
     * Sets only the view model factory and the analytics manager.
     */
    @Override
    public final void injectAddressListFragment(AddressListFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
    }

    /**
     * Sets the view model factory first, then the resource provider and the performance monitor.
     */
    @Override
    public final void injectLegalAndPrivacyFragment(LegalAndPrivacyFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
    }

    /**
     * Sets the same three fields as the legal and privacy fragment, plus the feature flag
     * repository.
     */
    @Override
    public final void injectOrdersFragment(OrdersFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      injectInstance.featureFlagRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
    }

    /**
     * Sets only the view model factory and the performance monitor.
     */
    @Override
    public final void injectAccountFragment(AccountFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
    }

    /**
     * The view model factory is set last here, after three direct lookups. If any of those lookups
     * returns null, the fragment is left without a factory.
     */
    @Override
    public final void injectAccountStoreLocatorFragment(AccountStoreLocatorFragment injectInstance) {
      injectInstance.datastoreManager = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDatastoreManager());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Sets only the view model factory and the analytics manager, like the address list fragment.
     */
    @Override
    public final void injectAddressDetailsFragment(AddressDetailsFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
    }

    /**
     * Sets the view model factory, the resource provider and the performance monitor.
     */
    @Override
    public final void injectBrandsUnlinkFragment(BrandsUnlinkFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
    }

    /**
     * The analytics manager is stored in the fragment's analyticManager field.
     */
    @Override
    public final void injectSettingsAccountFragment(SettingsAccountFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.analyticManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      injectInstance.deepLinkNavigation = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDeepLinkNavigation());
      injectInstance.featureFlagRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      injectInstance.authenticationRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAuthenticationRepository());
    }

    /**
     * Sets the performance monitor before the view model factory, the reverse of most inject
     * methods here.
     */
    @Override
    public final void injectAccountStoreLayerFragment(AccountStoreLayerFragment injectInstance) {
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Sets only the view model factory and the analytics manager.
     */
    @Override
    public final void injectPersonalInformationFragment(PersonalInformationFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
    }

    /**
     * The navigation object goes into a field named navigationRouterProvider, while the
     * authenticated fragment uses navigationRouter. Both come from the same
     * getNavigationRouterProvider call.
     */
    @Override
    public final void injectGuestAccountFragment(GuestAccountFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.deepLinkNavigation = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDeepLinkNavigation());
      injectInstance.navigationRouterProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getNavigationRouterProvider());
      injectInstance.featureFlagRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
      injectInstance.authenticationRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAuthenticationRepository());
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      injectInstance.remoteConfigManager = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getRemoteConfigManager());
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      injectInstance.supportAndFeedbackManager = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getSupportAndFeedbackManager());
    }

    /**
     * Sets the same four fields as the orders fragment, in the same order.
     */
    @Override
    public final void injectPointsHistoryFragment(PointsHistoryFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      injectInstance.featureFlagRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
    }

    /**
     * The only inject method that sets no view model factory. It is also the only one that reads
     * the cached push notification manager or calls getInStoreTracker, so the first injection here
     * creates the manager through the notifications module.
     */
    @Override
    public final void injectDebugFragment(DebugFragment injectInstance) {
      injectInstance.pushNotificationManager = getPushNotificationManagerProvider.get();
      injectInstance.inStoreTracker = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getInStoreTracker());
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
    }

    /**
     * Sets six fields. The view model factory comes first and the deep link navigation last.
     */
    @Override
    public final void injectOrderDetailsFragment(OrderDetailsFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.resourceProvider = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      injectInstance.featureFlagRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
      injectInstance.deepLinkNavigation = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDeepLinkNavigation());
    }

    /**
     * Sets only the view model factory and the analytics manager.
     */
    @Override
    public final void injectPreferencesOverviewFragment(PreferencesOverviewFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
    }

    /**
     * This method and the color, category and size inject methods after it set the same two
     * fields, in the same order.
     */
    @Override
    public final void injectPreferencesBrandFragment(PreferencesBrandFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
    }

    @Override
    public final void injectPreferencesColorFragment(PreferencesColorFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
    }

    @Override
    public final void injectPreferencesCategoryFragment(PreferencesCategoryFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
    }

    @Override
    public final void injectPreferencesSizeFragment(PreferencesSizeFragment injectInstance) {
      injectInstance.viewModelFactory = viewModelFactoryProvider.get();
      injectInstance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
    }

    /**
     * Each wrapper class below follows one pattern. It keeps the dependency provider it was built
     * with and, on every get, calls one getter on it and passes the result through
     * checkNotNullFromComponent. None stores the value, so repeated gets ask the source each time,
     * and a null getter result surfaces as NullPointerException only when a consumer first calls
     * get.
     */
    public static final class GetIODispatcherProvider implements Provider<CoroutineDispatcher> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetIODispatcherProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getIoDispatcher());
      }
    }

    /**
     * Its get calls the same getResourceProvider method that several inject methods call directly.
     * So view models and fragments receive whatever that getter returns at the time of each call.
     */
    public static final class GetResourceProviderProvider implements Provider<ResourceProvider> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetResourceProviderProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      }
    }

    /**
     * Its get calls getAuthenticationRepository, the same getter that the authenticated account,
     * settings account and guest account inject methods call directly.
     */
    public static final class GetAuthenticationRepositoryProvider implements Provider<AuthenticationRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetAuthenticationRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final AuthenticationRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAuthenticationRepository());
      }
    }

    /**
     * Reached only through the points service factory, so getNetworkClient runs only when a points
     * history view model is built.
     */
    public static final class GetNetworkClientProvider implements Provider<NetworkClient> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetNetworkClientProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final NetworkClient get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getNetworkClient());
      }
    }

    /**
     * The only wrapper built around the database dependency provider. Its get calls
     * getAppDatabase.
     */
    public static final class ProvidesDatabaseProvider implements Provider<AppDatabase> {
      public final DatabaseDependencyProvider databaseDependencyProvider;

      public ProvidesDatabaseProvider(DatabaseDependencyProvider databaseDependencyProvider) {
        this.databaseDependencyProvider = databaseDependencyProvider;
      }

      @Override
      public final AppDatabase get() {
        return Preconditions.checkNotNullFromComponent(databaseDependencyProvider.getAppDatabase());
      }
    }

    /**
     * Serves the view model factories and the push notification manager factory. Inject methods
     * call getAnalyticsManager on analyticsDependencyProvider directly instead.
     */
    public static final class ProvideAnalyticsProvider implements Provider<AnalyticsManager> {
      public final AnalyticsDependencyProvider analyticsDependencyProvider;

      public ProvideAnalyticsProvider(AnalyticsDependencyProvider analyticsDependencyProvider) {
        this.analyticsDependencyProvider = analyticsDependencyProvider;
      }

      @Override
      public final AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      }
    }

    /**
     * Its get calls getAthleteManagementRepository. The authenticated account fragment calls the
     * same getter directly.
     */
    public static final class GetAthleteManagementRepositoryProvider implements Provider<AthleteManagementRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetAthleteManagementRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final AthleteManagementRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAthleteManagementRepository());
      }
    }

    /**
     * Its get calls getPhoneUtils on the core provider each time a dependent view model is built.
     */
    public static final class ProvidesPhoneUtilsProvider implements Provider<PhoneUtils> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvidesPhoneUtilsProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final PhoneUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPhoneUtils());
      }
    }

    /**
     * Its get calls getCreditAccountRepository. No inject method requests this repository
     * directly.
     */
    public static final class GetCreditAccountRepositoryProvider implements Provider<CreditAccountRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetCreditAccountRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CreditAccountRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getCreditAccountRepository());
      }
    }

    /**
     * Its get calls getBrandsRepository, once per brand unlink or settings account view model that
     * is built.
     */
    public static final class GetBrandsRepositoryProvider implements Provider<BrandsRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetBrandsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final BrandsRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getBrandsRepository());
      }
    }

    /**
     * Its get calls getDatastoreManager, the same getter that two inject methods call directly.
     */
    public static final class GetDatastoreManagerProvider implements Provider<DatastoreManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetDatastoreManagerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final DatastoreManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDatastoreManager());
      }
    }

    /**
     * Its get calls getRemoteConfigManager. The guest account and authenticated account fragments
     * also call it directly.
     */
    public static final class ProvideRemoteConfigProvider implements Provider<RemoteConfigManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvideRemoteConfigProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final RemoteConfigManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getRemoteConfigManager());
      }
    }

    /**
     * Its get calls getSubscriptionInfoRepository, and the settings account view model factory is
     * the only consumer.
     */
    public static final class ProvideSubscriptionInfoRepositoryProvider implements Provider<SubscriptionInfoRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideSubscriptionInfoRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final SubscriptionInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getSubscriptionInfoRepository());
      }
    }

    /**
     * Used only by the settings account view model factory. Its get reads getDefaultDispatcher
     * from the core provider, not getIoDispatcher.
     */
    public static final class GetMainDispatcherProvider implements Provider<CoroutineDispatcher> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetMainDispatcherProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final CoroutineDispatcher get() {
        // The core provider's default dispatcher is the application's main dispatcher (Dispatchers.Main).
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDefaultDispatcher());
      }
    }

    /**
     * Its get calls getStoreRepository. No inject method requests the store repository directly.
     */
    public static final class ProvideStoreRepositoryProvider implements Provider<StoreRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideStoreRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final StoreRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getStoreRepository());
      }
    }

    /**
     * Its get calls getFeatureFlagRepository. Seven inject methods also call that getter directly,
     * so fragments and view models obtain the feature flag repository by separate calls.
     */
    public static final class GetFeatureFlagRepositoryProvider implements Provider<FeatureFlagRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetFeatureFlagRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final FeatureFlagRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
      }
    }

    /**
     * Its get calls getAdManager, once for each guest or authenticated account view model that is
     * built.
     */
    public static final class GetAdManagerProvider implements Provider<AdManager> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetAdManagerProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final AdManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getAdManager());
      }
    }

    /**
     * Its get calls getOrdersRepository, for both the orders and the order details view models.
     */
    public static final class GetOrdersRepositoryProvider implements Provider<OrdersRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetOrdersRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final OrdersRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getOrdersRepository());
      }
    }

    /**
     * Its get calls getProductRecommendationRepository, and only the account view model depends on
     * it.
     */
    public static final class GetProductRecommendationRepositoryProvider implements Provider<ProductRecommendationRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetProductRecommendationRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final ProductRecommendationRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getProductRecommendationRepository());
      }
    }

    /**
     * Its get calls getEmailUtils on the core provider.
     */
    public static final class ProvidesEmailUtilsProvider implements Provider<EmailUtils> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvidesEmailUtilsProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public final EmailUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getEmailUtils());
      }
    }

    /**
     * Its get calls getPaypalRepository, and only the PayPal view model factory depends on it.
     */
    public static final class GetPaypalRepositoryProvider implements Provider<PaypalRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetPaypalRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final PaypalRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getPaypalRepository());
      }
    }

    /**
     * Its get calls getCheckoutRepository, and only the PayPal view model factory depends on it.
     */
    public static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetCheckoutRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CheckoutRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getCheckoutRepository());
      }
    }

    /**
     * Its get calls getCheckoutSessionRepository, and only the PayPal view model factory depends
     * on it.
     */
    public static final class ProvideCheckoutSessionRepositoryProvider implements Provider<CheckoutSessionRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideCheckoutSessionRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CheckoutSessionRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getCheckoutSessionRepository());
      }
    }

    /**
     * Its get calls getCheckoutSessionUtil, and only the PayPal view model factory depends on it.
     */
    public static final class ProvideCheckoutSessionUtilProvider implements Provider<CheckoutSessionUtil> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideCheckoutSessionUtilProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final CheckoutSessionUtil get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getCheckoutSessionUtil());
      }
    }

    /**
     * Feeds the preferences option and overview view models.
     */
    public static final class GetPreferencesRepositoryProvider implements Provider<PreferencesRepository> {
      /**
       * Set once by the constructor. get calls getPreferencesRepository on it for each option or
       * overview view model that is built.
       */
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetPreferencesRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final PreferencesRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getPreferencesRepository());
      }
    }

    /**
     * Its get calls getPaymentsRepository, and only the PayPal view model factory depends on it.
     */
    public static final class GetPaymentsRepositoryProvider implements Provider<PaymentsRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetPaymentsRepositoryProvider(RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public final PaymentsRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getPaymentsRepository());
      }
    }
  }
}
