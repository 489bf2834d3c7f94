/*
 * Supplies LandingViewModel instances to Dagger: it holds one Provider per constructor dependency
 * and, on each get(), asks every provider for a value and passes them positionally to the
 * LandingViewModel constructor. Providers are not called until get() runs, so dependencies are
 * resolved per view model rather than when the factory is built. Whether a provider hands back a
 * shared or a fresh object depends on how the component binds it, not on this class.
 */
package com.landelin.shop.landing.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.deeplink.DeeplinkManager;
import com.landelin.core.device.DeviceInformationManager;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.database.db.AppDatabase;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new LandingViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  /**
   * One field per LandingViewModel constructor parameter, in the same order as that constructor;
   * each is public, final and set once in the factory's constructor.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<BrandsRepository> brandsRepositoryProvider;

  public final Provider<DeeplinkManager> deeplinkManagerProvider;

  public final Provider<NavigationRouterProvider> navigationRouterProvider;

  public final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  public final Provider<DeviceInformationManager> deviceInformationManagerProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Stores the fourteen providers as given and calls none of them, so building the factory creates
   * no dependencies. Arguments are positional; each type appears once, so a swap between two of
   * them would not compile.
   */
  public LandingViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<BrandsRepository> brandsRepositoryProvider, Provider<DeeplinkManager> deeplinkManagerProvider, Provider<NavigationRouterProvider> navigationRouterProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider, Provider<DeviceInformationManager> deviceInformationManagerProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.deviceInformationManagerProvider = deviceInformationManagerProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LandingViewModel get() {
    // Each call calls get() on all fourteen providers in constructor order and builds a new
    // LandingViewModel; a provider that throws aborts construction with that exception. The order
    // must match LandingViewModel's constructor, so a change there needs the same change here and
    // in the fields above.
    return new LandingViewModel(ioDispatcherProvider.get(), storeRepositoryProvider.get(), resourceProviderProvider.get(), datastoreManagerProvider.get(), analyticsManagerProvider.get(), authenticationRepositoryProvider.get(), brandsRepositoryProvider.get(), deeplinkManagerProvider.get(), navigationRouterProvider.get(), performanceMonitorProvider.get(), deviceInformationManagerProvider.get(), productRecommendationRepositoryProvider.get(), remoteConfigManagerProvider.get(), appDatabaseProvider.get());
  }
}
