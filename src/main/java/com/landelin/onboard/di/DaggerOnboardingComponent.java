/*
 * Builds the onboarding injector from analytics, core and repositories dependency providers and
 * uses it to fill four onboarding fragments. Builder collects the three providers, and build
 * checks each and creates OnboardingComponentImpl, whose constructor wires call-through Provider
 * objects into a memoized ViewModelFactory keyed by view-model class. Each public inject method
 * delegates to a private one that copies per-fragment dependencies straight from the dependency
 * providers and hands the fragment the component's single ViewModelFactory.
 */
package com.landelin.onboard.di;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.analytics.di.AnalyticsDependencyProvider;
import com.landelin.core.di.CoreDependencyProvider;
import com.landelin.core.di.ViewModelFactory;
import com.landelin.core.di.ViewModelFactory_Factory;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.onboard.fragment.GetStartedFragment;
import com.landelin.onboard.fragment.OnBoardingFragment;
import com.landelin.onboard.fragment.OnboardingConfigurableScreenFragment;
import com.landelin.onboard.fragment.SignInSignUpFragment;
import com.landelin.onboard.repository.OnboardingConfigRepositoryImp_Factory;
import com.landelin.onboard.viewmodel.OnboardingConfigViewModel;
import com.landelin.onboard.viewmodel.OnboardingConfigViewModel_Factory;
import com.landelin.onboard.viewmodel.OnboardingSignInSignUpViewModel;
import com.landelin.onboard.viewmodel.OnboardingSignInSignUpViewModel_Factory;
import com.landelin.onboard.repository.OnboardingCarouselRepositoryImp_Factory;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.di.RepositoriesDependencyProvider;
import com.landelin.repositories.registration.DeviceRegistrationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
public final class DaggerOnboardingComponent {
  /**
   * Each call returns a fresh Builder, so components from separate builders share no
   * ViewModelFactory.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AnalyticsDependencyProvider analyticsProvider;

    public CoreDependencyProvider coreProvider;

    public RepositoriesDependencyProvider repositoriesProvider;

    /**
     * Fields are assigned directly by callers; build throws IllegalStateException for the first
     * unset one, checking analytics, then core, then repositories.
     */
    public final OnboardingComponent build() {
      Preconditions.checkBuilderRequirement(this.analyticsProvider, AnalyticsDependencyProvider.class);
      Preconditions.checkBuilderRequirement(this.coreProvider, CoreDependencyProvider.class);
      Preconditions.checkBuilderRequirement(this.repositoriesProvider, RepositoriesDependencyProvider.class);
      return new OnboardingComponentImpl(this.analyticsProvider, this.coreProvider, this.repositoriesProvider);
    }
  }

  /**
   * Holds the three dependency providers for field injection plus the Provider graph that
   * initialize builds once per instance.
   */
  public static final class OnboardingComponentImpl implements OnboardingComponent  {
    public final AnalyticsDependencyProvider analyticsProvider;

    /**
     * Provider fields are assigned only in initialize and are captured by the view-model factories
     * created there.
     */
    public Provider<RemoteConfigManager> remoteConfigProvider;

    public final CoreDependencyProvider coreProvider;

    public Provider<BrandsRepository> brandsRepositoryProvider;

    public Provider<CoroutineDispatcher> ioDispatcherProvider;

    public OnboardingConfigViewModel_Factory onboardingConfigViewModelProvider;

    public final RepositoriesDependencyProvider repositoriesProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public OnboardingComponentImpl(AnalyticsDependencyProvider analyticsProvider,
        CoreDependencyProvider coreProvider, RepositoriesDependencyProvider repositoriesProvider) {
      this.analyticsProvider = analyticsProvider;
      this.coreProvider = coreProvider;
      this.repositoriesProvider = repositoriesProvider;
      // initialize runs after the three final fields are set and receives the same providers as
      // parameters to build the provider graph.
      initialize(analyticsProvider, coreProvider, repositoriesProvider);
    }

    private void initialize(final AnalyticsDependencyProvider analyticsProvider,
        final CoreDependencyProvider coreProvider,
        final RepositoriesDependencyProvider repositoriesProvider) {
      // The three call-through providers must be assigned before the view-model factory line,
      // which captures their current values; moving that line up would pass null into
      // OnboardingConfigViewModel_Factory.
      this.remoteConfigProvider = new ProvideRemoteConfigProvider(coreProvider);
      this.brandsRepositoryProvider = new GetBrandsRepositoryProvider(repositoriesProvider);
      this.ioDispatcherProvider = new GetIODispatcherProvider(coreProvider);
      // The config view model's repository factory is built around the remote-config provider, and
      // the view model also gets the brands repository and IO dispatcher providers.
      this.onboardingConfigViewModelProvider = new OnboardingConfigViewModel_Factory(new OnboardingConfigRepositoryImp_Factory(remoteConfigProvider), brandsRepositoryProvider, ioDispatcherProvider);
      // The map is sized for the entries put below.
      MapProviderFactory.Builder viewModelFactoryProviderBuilder = MapProviderFactory.builder(2);
      viewModelFactoryProviderBuilder.put(OnboardingConfigViewModel.class, onboardingConfigViewModelProvider);
      // The sign-in / sign-up page's view model, on the same IO dispatcher and the analytics and datastore of the providers.
      viewModelFactoryProviderBuilder.put(OnboardingSignInSignUpViewModel.class, new OnboardingSignInSignUpViewModel_Factory(ioDispatcherProvider, () -> analyticsProvider.getAnalyticsManager(), () -> coreProvider.getDatastoreManager(), new OnboardingCarouselRepositoryImp_Factory()));
      // DoubleCheck makes the ViewModelFactory lazy and memoized: the first get creates it from
      // the two-entry map, and later gets, from any fragment, return that same instance.
      viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(viewModelFactoryProviderBuilder.build()));
    }

    /**
     * Each public inject method forwards to a private helper that returns the instance; the return
     * value is dropped here.
     */
    @Override
    public void injectGetStarted(GetStartedFragment getStartedFragment) {
      injectGetStartedFragment(getStartedFragment);
    }

    @Override
    public void injectOnBoarding(OnBoardingFragment onBoardingFragment) {
      injectOnBoardingFragment(onBoardingFragment);
    }

    @Override
    public void injectSignInSignUp(SignInSignUpFragment signInSignUpFragment) {
      injectSignInSignUpFragment(signInSignUpFragment);
    }

    @Override
    public void injectOnboardingConfigurableScreen(
        OnboardingConfigurableScreenFragment onboardingConfigurableScreenFragment) {
      injectOnboardingConfigurableScreenFragment(onboardingConfigurableScreenFragment);
    }

    /**
     * Dependencies come from the providers on each call, not cached; a null return makes
     * checkNotNullFromComponent throw NullPointerException, leaving earlier fields already
     * assigned.
     */
    private GetStartedFragment injectGetStartedFragment(GetStartedFragment instance) {
      AnalyticsManager analyticsManager = analyticsProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      instance.analyticsManager = analyticsManager;
      ApplicationPerformanceMonitor performanceMonitor = coreProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(performanceMonitor);
      instance.performanceMonitor = performanceMonitor;
      // This is the memoized factory, so whichever fragment is injected first triggers its
      // creation.
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      AnalyticsManager analyticsManager = analyticsProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      instance.analyticsManager = analyticsManager;
      AuthenticationRepository authenticationRepository = repositoriesProvider.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(authenticationRepository);
      instance.authenticationRepository = authenticationRepository;
      DatastoreManager datastoreManager = coreProvider.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(datastoreManager);
      instance.datastoreManager = datastoreManager;
      ApplicationPerformanceMonitor performanceMonitor = coreProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(performanceMonitor);
      instance.performanceMonitor = performanceMonitor;
      instance.viewModelFactory = viewModelFactoryProvider.get();
      // The deep-link navigation value is only null-checked, not stored on the fragment, so a null
      // from the core provider still stops injection with NullPointerException.
      Preconditions.checkNotNullFromComponent(coreProvider.getDeepLinkNavigation());
      return instance;
    }

    /**
     * Same dependencies in the same order as injectOnBoardingFragment: analytics, authentication,
     * datastore, performance monitor, view-model factory, then the deep-link check.
     */
    private SignInSignUpFragment injectSignInSignUpFragment(SignInSignUpFragment instance) {
      AnalyticsManager analyticsManager = analyticsProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      instance.analyticsManager = analyticsManager;
      AuthenticationRepository authenticationRepository = repositoriesProvider.getAuthenticationRepository();
      Preconditions.checkNotNullFromComponent(authenticationRepository);
      instance.authenticationRepository = authenticationRepository;
      DatastoreManager datastoreManager = coreProvider.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(datastoreManager);
      instance.datastoreManager = datastoreManager;
      ApplicationPerformanceMonitor performanceMonitor = coreProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(performanceMonitor);
      instance.performanceMonitor = performanceMonitor;
      instance.viewModelFactory = viewModelFactoryProvider.get();
      Preconditions.checkNotNullFromComponent(coreProvider.getDeepLinkNavigation());
      return instance;
    }

    /**
     * This fragment gets the device registration repository instead of the authentication
     * repository, and no deep-link check is made.
     */
    private OnboardingConfigurableScreenFragment injectOnboardingConfigurableScreenFragment(
        OnboardingConfigurableScreenFragment instance) {
      AnalyticsManager analyticsManager = analyticsProvider.getAnalyticsManager();
      Preconditions.checkNotNullFromComponent(analyticsManager);
      instance.analyticsManager = analyticsManager;
      DatastoreManager datastoreManager = coreProvider.getDatastoreManager();
      Preconditions.checkNotNullFromComponent(datastoreManager);
      instance.datastoreManager = datastoreManager;
      DeviceRegistrationRepository deviceRegistrationRepository = repositoriesProvider.getDeviceRegistrationRepository();
      Preconditions.checkNotNullFromComponent(deviceRegistrationRepository);
      instance.deviceRegistrationRepository = deviceRegistrationRepository;
      ApplicationPerformanceMonitor performanceMonitor = coreProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(performanceMonitor);
      instance.performanceMonitor = performanceMonitor;
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    /**
     * Each get asks the repositories provider again and throws NullPointerException on null; no
     * value is held here, so any caching is up to that provider.
     */
    public static final class GetBrandsRepositoryProvider implements Provider<BrandsRepository> {
      public final RepositoriesDependencyProvider repositoriesProvider;

      public GetBrandsRepositoryProvider(RepositoriesDependencyProvider repositoriesProvider) {
        this.repositoriesProvider = repositoriesProvider;
      }

      @Override
      public BrandsRepository get() {
        BrandsRepository brandsRepository = repositoriesProvider.getBrandsRepository();
        Preconditions.checkNotNullFromComponent(brandsRepository);
        return brandsRepository;
      }
    }

    /**
     * Supplies the IO dispatcher given to both view-model factories in initialize, re-reading it
     * from the core provider on each get.
     */
    public static final class GetIODispatcherProvider implements Provider<CoroutineDispatcher> {
      public final CoreDependencyProvider coreProvider;

      public GetIODispatcherProvider(CoreDependencyProvider coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        CoroutineDispatcher ioDispatcher = coreProvider.getIoDispatcher();
        Preconditions.checkNotNullFromComponent(ioDispatcher);
        return ioDispatcher;
      }
    }

    /**
     * Feeds OnboardingConfigRepositoryImp_Factory; like the other call-through providers it
     * null-checks each value it returns and keeps none.
     */
    public static final class ProvideRemoteConfigProvider implements Provider<RemoteConfigManager> {
      public final CoreDependencyProvider coreProvider;

      public ProvideRemoteConfigProvider(CoreDependencyProvider coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public RemoteConfigManager get() {
        RemoteConfigManager remoteConfigManager = coreProvider.getRemoteConfigManager();
        Preconditions.checkNotNullFromComponent(remoteConfigManager);
        return remoteConfigManager;
      }
    }
  }
}
