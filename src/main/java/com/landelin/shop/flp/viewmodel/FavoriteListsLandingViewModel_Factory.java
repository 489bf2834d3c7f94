/*
 * Builds a FavoriteListsLandingViewModel from nine providers: the IO-qualified dispatcher, the
 * store, favourites and authentication repositories, the datastore, resources, analytics, an
 * interval throttler and the performance monitor. The providers are stored at construction and
 * read only in get(). get() hands their values to the view model positionally, in field order.
 */
package com.landelin.shop.flp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.shop.utils.IntervalThrottlerUtil;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new FavoriteListsLandingViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata("com.landelin.core.di.IoDispatcher")
@DaggerGenerated
@ScopeMetadata
public final class FavoriteListsLandingViewModel_Factory implements Factory<FavoriteListsLandingViewModel> {
  /**
   * The class's qualifier metadata names this dependency, so it must be the IoDispatcher binding,
   * not another CoroutineDispatcher.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This is a provider like the rest. Whether the throttler is shared between view models, and so
   * whether throttling spans them, depends on how it is bound.
   */
  public final Provider<IntervalThrottlerUtil> intervalThrottlerUtilProvider;

  public final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  /**
   * The constructor only stores the providers. Every type differs, so mis-ordered arguments fail
   * to compile.
   */
  public FavoriteListsLandingViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<IntervalThrottlerUtil> intervalThrottlerUtilProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.intervalThrottlerUtilProvider = intervalThrottlerUtilProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
  }

  @Override
  public FavoriteListsLandingViewModel get() {
    // The nine providers are resolved left to right on each call. A throwing provider stops the
    // build, and the later providers are never asked.
    return new FavoriteListsLandingViewModel(ioDispatcherProvider.get(), storeRepositoryProvider.get(), favoritesRepositoryProvider.get(), authenticationRepositoryProvider.get(), datastoreManagerProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), intervalThrottlerUtilProvider.get(), performanceMonitorProvider.get());
  }
}
