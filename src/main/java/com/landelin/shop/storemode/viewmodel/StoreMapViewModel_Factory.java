/*
 * Dagger factory for StoreMapViewModel. The constructor stores four providers, and get() reads
 * each one in the view model's parameter order: IO dispatcher, resource provider, store
 * repository, analytics. It then calls the constructor directly.
 */
package com.landelin.shop.storemode.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.store.StoreRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new StoreMapViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StoreMapViewModel_Factory implements Factory<StoreMapViewModel> {
  /**
   * The fields hold the providers only; nothing is resolved until get().
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsProvider;

  public StoreMapViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<AnalyticsManager> analyticsProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StoreMapViewModel get() {
    // The new view model's init starts loading the store map at once, so every get() also starts a
    // repository read.
    return new StoreMapViewModel(ioDispatcherProvider.get(), resourceProviderProvider.get(), storeRepositoryProvider.get(), analyticsProvider.get());
  }
}
