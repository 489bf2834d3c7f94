/*
 * Assembles the scheduler feature's dependency graph and injects its fragments. A caller fills the
 * Builder's four dependency-provider fields and calls build, which checks them and constructs
 * SchedulerComponentImpl. That constructor wires Provider adapters over the core, repository and
 * analytics providers into view model factories, then gathers six factories into a class-keyed map
 * behind one memoized ViewModelFactory. Each inject method then writes fields straight into a
 * fragment: helper objects fetched from the dependency providers at that moment, plus the shared
 * ViewModelFactory, and a null returned by any dependency provider makes the call fail with a
 * NullPointerException.
 */
package com.landelin.scheduler.di;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.analytics.di.AnalyticsDependencyProvider;
import com.landelin.core.di.CoreDependencyProvider;
import com.landelin.core.di.ViewModelFactory;
import com.landelin.core.di.ViewModelFactory_Factory;
import com.landelin.core.location.LocationTranslator;
import com.landelin.core.network.NetworkClient;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.EmailUtils;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.database.di.DatabaseDependencyProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.di.RepositoriesDependencyProvider;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.scheduler.SchedulerRepositoryImpl_Factory;
import com.landelin.repositories.scheduler.SchedulerServiceImpl_Factory;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.scheduler.fragment.SchedulerConfirmationFragment;
import com.landelin.scheduler.fragment.SchedulerContactInfoBottomSheetFragment;
import com.landelin.scheduler.fragment.SchedulerDetailFragment;
import com.landelin.scheduler.fragment.SchedulerQuestionFragment;
import com.landelin.scheduler.fragment.SchedulerReviewFragment;
import com.landelin.scheduler.fragment.SchedulerStoreServiceFragment;
import com.landelin.scheduler.fragment.ServiceSchedulerFragment;
import com.landelin.scheduler.viewmodel.ContactInformationViewModel;
import com.landelin.scheduler.viewmodel.ContactInformationViewModel_Factory;
import com.landelin.scheduler.viewmodel.SchedulerDetailViewModel;
import com.landelin.scheduler.viewmodel.SchedulerDetailViewModel_Factory;
import com.landelin.scheduler.viewmodel.SchedulerReviewViewModel;
import com.landelin.scheduler.viewmodel.SchedulerReviewViewModel_Factory;
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel;
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel_Factory;
import com.landelin.scheduler.viewmodel.ServiceSchedulerViewModel;
import com.landelin.scheduler.viewmodel.ServiceSchedulerViewModel_Factory;
import com.landelin.scheduler.viewmodel.StoreServiceViewModel;
import com.landelin.scheduler.viewmodel.StoreServiceViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state itself; all wiring lives in the nested Builder and SchedulerComponentImpl.
 */
@DaggerGenerated
public final class DaggerSchedulerComponent {
  /**
   * Mutable holder for the four upstream dependency providers; callers assign the public fields
   * directly before calling build, and nothing here stops a field being reassigned between builds.
   */
  public static final class Builder {
    public CoreDependencyProvider coreDependencyProvider;

    public RepositoriesDependencyProvider repositoriesDependencyProvider;

    public AnalyticsDependencyProvider analyticsDependencyProvider;

    public DatabaseDependencyProvider databaseDependencyProvider;

    /**
     * Fails with an IllegalStateException naming the missing type if any of the four fields is
     * still null; each successful call returns a new component with its own separately wired
     * graph.
     */
    public final SchedulerComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencyProvider, CoreDependencyProvider.class);
      Preconditions.checkBuilderRequirement(repositoriesDependencyProvider, RepositoriesDependencyProvider.class);
      Preconditions.checkBuilderRequirement(analyticsDependencyProvider, AnalyticsDependencyProvider.class);
      Preconditions.checkBuilderRequirement(databaseDependencyProvider, DatabaseDependencyProvider.class);
      return new SchedulerComponentImpl(coreDependencyProvider, repositoriesDependencyProvider, analyticsDependencyProvider);
    }
  }

  /**
   * The constructor does all wiring up front; after that the provider fields are only read, by the
   * inject helpers and by the factories that captured them.
   */
  public static final class SchedulerComponentImpl implements SchedulerComponent {
    /**
     * Kept so the private inject helpers can fetch fragment dependencies directly, without going
     * through the Provider adapters below.
     */
    public final RepositoriesDependencyProvider repositoriesDependencyProvider;

    public final CoreDependencyProvider coreDependencyProvider;

    public final AnalyticsDependencyProvider analyticsDependencyProvider;

    /**
     * Assigned once in initialize; the factory fields below receive these Provider objects as
     * constructor arguments.
     */
    public Provider<CoroutineDispatcher> ioDispatcherProvider;

    public Provider<ResourceProvider> resourceProviderProvider;

    public Provider<PhoneUtils> providesPhoneUtilsProvider;

    public Provider<AthleteManagementRepository> getAthleteManagementRepositoryProvider;

    public Provider<AuthenticationRepository> getAuthenticationRepositoryProvider;

    public Provider<NetworkClient> getNetworkClientProvider;

    /**
     * Each view model factory field is registered in the map built in initialize, keyed by its
     * view model class.
     */
    public SchedulerDetailViewModel_Factory schedulerDetailViewModelProvider;

    public Provider<StoreRepository> provideStoreRepositoryProvider;

    public StoreServiceViewModel_Factory storeServiceViewModelProvider;

    public Provider<LocationTranslator> getLocationTranslatorProvider;

    public Provider<FeatureFlagRepository> getFeatureFlagRepositoryProvider;

    public ServiceSchedulerViewModel_Factory serviceSchedulerViewModelProvider;

    public SchedulerReviewViewModel_Factory schedulerReviewViewModelProvider;

    public Provider<AnalyticsManager> provideAnalyticsProvider;

    public Provider<EmailUtils> providesEmailUtilsProvider;

    public ContactInformationViewModel_Factory contactInformationViewModelProvider;

    /**
     * Memoizing wrapper created last in initialize; every inject helper reads it, so all fragments
     * injected by one component instance receive the same ViewModelFactory.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Stores the three dependency providers before initialize runs and passes the same references
     * into it; the inject helpers later read the stored fields.
     */
    public SchedulerComponentImpl(CoreDependencyProvider coreDependencyProviderParam,
        RepositoriesDependencyProvider repositoriesDependencyProviderParam,
        AnalyticsDependencyProvider analyticsDependencyProviderParam) {
      this.repositoriesDependencyProvider = repositoriesDependencyProviderParam;
      this.coreDependencyProvider = coreDependencyProviderParam;
      this.analyticsDependencyProvider = analyticsDependencyProviderParam;
      initialize(coreDependencyProviderParam, repositoriesDependencyProviderParam, analyticsDependencyProviderParam);

    }

    /**
     * Order matters: each factory constructor receives the current values of the Provider fields
     * it needs, so a field must be assigned before any line that passes it; moving
     * resourceProviderProvider's assignment below the scheduler repository factory, for example,
     * would hand that factory null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final CoreDependencyProvider coreDependencyProviderParam,
        final RepositoriesDependencyProvider repositoriesDependencyProviderParam,
        final AnalyticsDependencyProvider analyticsDependencyProviderParam) {
      // The adapters created here hold only a reference to the dependency provider; none calls it
      // until its get method runs.
      this.ioDispatcherProvider = new GetIODispatcherProvider(coreDependencyProviderParam);
      this.resourceProviderProvider = new GetResourceProviderProvider(coreDependencyProviderParam);
      this.providesPhoneUtilsProvider = new ProvidesPhoneUtilsProvider(coreDependencyProviderParam);
      this.getAthleteManagementRepositoryProvider = new GetAthleteManagementRepositoryProvider(repositoriesDependencyProviderParam);
      this.getAuthenticationRepositoryProvider = new GetAuthenticationRepositoryProvider(repositoriesDependencyProviderParam);
      this.getNetworkClientProvider = new GetNetworkClientProvider(coreDependencyProviderParam);
      // One scheduler repository factory is shared by all view model factories
      SchedulerRepositoryImpl_Factory schedulerRepositoryFactory = new SchedulerRepositoryImpl_Factory(resourceProviderProvider, new SchedulerServiceImpl_Factory(resourceProviderProvider, getAuthenticationRepositoryProvider, getNetworkClientProvider));
      // Takes six arguments in this order: dispatcher, resources, phone utilities, athlete
      // management, authentication, then the shared scheduler repository factory.
      this.schedulerDetailViewModelProvider = new SchedulerDetailViewModel_Factory(ioDispatcherProvider, resourceProviderProvider, providesPhoneUtilsProvider, getAthleteManagementRepositoryProvider, getAuthenticationRepositoryProvider, schedulerRepositoryFactory);
      this.provideStoreRepositoryProvider = new ProvideStoreRepositoryProvider(repositoriesDependencyProviderParam);
      // The store repository adapter is created on the line above because this factory is its only
      // user.
      this.storeServiceViewModelProvider = new StoreServiceViewModel_Factory(ioDispatcherProvider, schedulerRepositoryFactory, provideStoreRepositoryProvider);
      this.getLocationTranslatorProvider = new GetLocationTranslatorProvider(coreDependencyProviderParam);
      this.getFeatureFlagRepositoryProvider = new GetFeatureFlagRepositoryProvider(repositoriesDependencyProviderParam);
      // The location translator and feature flag adapters assigned just above are passed to this
      // factory and no other.
      this.serviceSchedulerViewModelProvider = new ServiceSchedulerViewModel_Factory(resourceProviderProvider, getLocationTranslatorProvider, schedulerRepositoryFactory, getFeatureFlagRepositoryProvider, ioDispatcherProvider);
      this.schedulerReviewViewModelProvider = new SchedulerReviewViewModel_Factory(ioDispatcherProvider, schedulerRepositoryFactory);
      this.provideAnalyticsProvider = new ProvideAnalyticsProvider(analyticsDependencyProviderParam);
      this.providesEmailUtilsProvider = new ProvidesEmailUtilsProvider(coreDependencyProviderParam);
      // Built without the scheduler repository factory; it combines analytics, resources, email
      // and phone utilities.
      this.contactInformationViewModelProvider = new ContactInformationViewModel_Factory(provideAnalyticsProvider, resourceProviderProvider, providesEmailUtilsProvider, providesPhoneUtilsProvider);
      // The size given here matches the six put calls that follow.
      MapProviderFactory.Builder viewModelMapBuilder = MapProviderFactory.builder(6);
      viewModelMapBuilder.put(SchedulerDetailViewModel.class, schedulerDetailViewModelProvider);
      viewModelMapBuilder.put(StoreServiceViewModel.class, storeServiceViewModelProvider);
      viewModelMapBuilder.put(ServiceSchedulerViewModel.class, serviceSchedulerViewModelProvider);
      viewModelMapBuilder.put(SchedulerReviewViewModel.class, schedulerReviewViewModelProvider);
      viewModelMapBuilder.put(ContactInformationViewModel.class, contactInformationViewModelProvider);
      // This factory comes from a no-argument create method, so the session view model gets no
      // dependency from this component.
      viewModelMapBuilder.put(SchedulerSessionViewModel.class, SchedulerSessionViewModel_Factory.create());
      // DoubleCheck.provider makes the first get create the ViewModelFactory under a lock, and
      // every later get returns that same object.
      this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(viewModelMapBuilder.build()));
    }

    /**
     * Each public inject method forwards to a private helper that assigns the fragment's fields in
     * sequence.
     */
    @Override
    public void injectServiceSchedulerFragment(ServiceSchedulerFragment fragment) {
      injectServiceSchedulerFragment2(fragment);
    }

    @Override
    public void injectDetailFragment(SchedulerDetailFragment fragment) {
      injectDetailFragment2(fragment);
    }

    @Override
    public void injectStoreServiceFragment(SchedulerStoreServiceFragment fragment) {
      injectSchedulerStoreServiceFragment(fragment);
    }

    @Override
    public void injectQuestionFragment(SchedulerQuestionFragment fragment) {
      injectSchedulerQuestionFragment(fragment);
    }

    @Override
    public void injectReviewFragment(SchedulerReviewFragment fragment) {
      injectSchedulerReviewFragment(fragment);
    }

    @Override
    public void injectConfirmationFragment(SchedulerConfirmationFragment fragment) {
      injectSchedulerConfirmationFragment(fragment);
    }

    @Override
    public void injectContactInfoBottomSheetFragment(
        SchedulerContactInfoBottomSheetFragment fragment) {
      injectContactInfoBottomSheetFragment2(fragment);
    }

    /**
     * Runs on every injection, so the performance monitor and analytics manager are fetched from
     * the dependency providers each time rather than cached in this component.
     */
    private SchedulerConfirmationFragment injectSchedulerConfirmationFragment(
        SchedulerConfirmationFragment instance) {
      instance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      instance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      // Each helper reads viewModelFactoryProvider, which is non-null once the constructor
      // returns, so injection works only on a fully constructed component.
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    /**
     * Sets the datastore manager and deep-link navigation on top of what the confirmation helper
     * sets; a null from the core provider throws before later fields are assigned, leaving the
     * fragment partly injected.
     */
    private ServiceSchedulerFragment injectServiceSchedulerFragment2(ServiceSchedulerFragment instance) {
      instance.datastoreManager = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDatastoreManager());
      instance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      instance.deepLinkNavigation = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDeepLinkNavigation());
      instance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    /**
     * The authentication repository comes straight from the repositories provider, through the
     * same getter the authentication adapter calls for the view model factories.
     */
    private SchedulerDetailFragment injectDetailFragment2(SchedulerDetailFragment instance) {
      instance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      instance.authenticationRepository = Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAuthenticationRepository());
      instance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      instance.viewModelFactory = viewModelFactoryProvider.get();
      // Deep-link navigation is assigned after the view model factory here; the order only decides
      // which fields are already set if a getter returns null.
      instance.deepLinkNavigation = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getDeepLinkNavigation());
      return instance;
    }

    /**
     * Sets the same three fields as the review and confirmation helpers.
     */
    private SchedulerStoreServiceFragment injectSchedulerStoreServiceFragment(
        SchedulerStoreServiceFragment instance) {
      instance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      instance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    /**
     * The question fragment gets no analytics manager, only the performance monitor and the view
     * model factory.
     */
    private SchedulerQuestionFragment injectSchedulerQuestionFragment(
        SchedulerQuestionFragment instance) {
      instance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    /**
     * Same fields and order as the confirmation helper: performance monitor, analytics manager,
     * then the shared view model factory.
     */
    private SchedulerReviewFragment injectSchedulerReviewFragment(SchedulerReviewFragment instance) {
      instance.performanceMonitor = Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPerformanceMonitor());
      instance.analyticsManager = Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    /**
     * The bottom sheet gets only the view model factory, so injecting it reads no dependency
     * provider directly.
     */
    private SchedulerContactInfoBottomSheetFragment injectContactInfoBottomSheetFragment2(
        SchedulerContactInfoBottomSheetFragment instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    /**
     * Pattern shared by every nested Provider class below: it holds one dependency provider and on
     * each get calls the matching getter, rejects null with a NullPointerException and caches
     * nothing. This one feeds the detail, store service, service scheduler and review view model
     * factories.
     */
    public static final class GetIODispatcherProvider implements Provider<CoroutineDispatcher> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetIODispatcherProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getIoDispatcher());
      }
    }

    /**
     * Supplies resources to the scheduler repository and service factories and to the detail,
     * service scheduler and contact information view model factories.
     */
    public static final class GetResourceProviderProvider implements Provider<ResourceProvider> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetResourceProviderProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getResourceProvider());
      }
    }

    /**
     * Shared by the detail and contact information view model factories.
     */
    public static final class ProvidesPhoneUtilsProvider implements Provider<PhoneUtils> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvidesPhoneUtilsProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public PhoneUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getPhoneUtils());
      }
    }

    /**
     * Only the detail view model factory receives this adapter.
     */
    public static final class GetAthleteManagementRepositoryProvider implements Provider<AthleteManagementRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetAthleteManagementRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public AthleteManagementRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAthleteManagementRepository());
      }
    }

    /**
     * Feeds both the scheduler service factory and the detail view model factory.
     */
    public static final class GetAuthenticationRepositoryProvider implements Provider<AuthenticationRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetAuthenticationRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public AuthenticationRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getAuthenticationRepository());
      }
    }

    /**
     * Only the scheduler service factory uses the network client.
     */
    public static final class GetNetworkClientProvider implements Provider<NetworkClient> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetNetworkClientProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public NetworkClient get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getNetworkClient());
      }
    }

    /**
     * Read by the store service view model factory alone.
     */
    public static final class ProvideStoreRepositoryProvider implements Provider<StoreRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public ProvideStoreRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public StoreRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getStoreRepository());
      }
    }

    /**
     * Passed only to the service scheduler view model factory.
     */
    public static final class GetLocationTranslatorProvider implements Provider<LocationTranslator> {
      public final CoreDependencyProvider coreDependencyProvider;

      public GetLocationTranslatorProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      @Override
      public LocationTranslator get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getLocationTranslator());
      }
    }

    /**
     * Also passed only to the service scheduler view model factory.
     */
    public static final class GetFeatureFlagRepositoryProvider implements Provider<FeatureFlagRepository> {
      public final RepositoriesDependencyProvider repositoriesDependencyProvider;

      public GetFeatureFlagRepositoryProvider(
          RepositoriesDependencyProvider repositoriesDependencyProvider) {
        this.repositoriesDependencyProvider = repositoriesDependencyProvider;
      }

      @Override
      public FeatureFlagRepository get() {
        return Preconditions.checkNotNullFromComponent(repositoriesDependencyProvider.getFeatureFlagRepository());
      }
    }

    /**
     * Feeds the contact information view model factory, while fragments get their analytics
     * manager from the stored analyticsDependencyProvider field directly.
     */
    public static final class ProvideAnalyticsProvider implements Provider<AnalyticsManager> {
      public final AnalyticsDependencyProvider analyticsDependencyProvider;

      public ProvideAnalyticsProvider(AnalyticsDependencyProvider analyticsDependencyProvider) {
        this.analyticsDependencyProvider = analyticsDependencyProvider;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(analyticsDependencyProvider.getAnalyticsManager());
      }
    }

    /**
     * Used by the contact information view model factory alone.
     */
    public static final class ProvidesEmailUtilsProvider implements Provider<EmailUtils> {
      public final CoreDependencyProvider coreDependencyProvider;

      public ProvidesEmailUtilsProvider(CoreDependencyProvider coreDependencyProvider) {
        this.coreDependencyProvider = coreDependencyProvider;
      }

      /**
       * The getter runs again on every get, so whether callers share one EmailUtils depends on the
       * core dependency provider.
       */
      @Override
      public EmailUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencyProvider.getEmailUtils());
      }
    }
  }
}
