/*
 * Supplies StoreInfoViewModel instances from five Providers (dispatcher, resources, phone
 * utilities, store repository and analytics) plus a StoreNameUseCase_Factory held as its concrete
 * type. Nothing is resolved at construction. Each get() call resolves all six and builds a new
 * view model.
 */
package com.landelin.reusuableui.storeinfo.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.repositories.store.StoreNameUseCase_Factory;
import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreInfoViewModel_Factory implements Factory<StoreInfoViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<PhoneUtils> phoneUtilsProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final StoreNameUseCase_Factory storeNameUseCaseProvider;

  /**
   * The use-case factory is the first constructor parameter here but is passed last to
   * StoreInfoViewModel in get(). Callers must supply arguments in this constructor's order.
   */
  public StoreInfoViewModel_Factory(StoreNameUseCase_Factory storeNameUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ResourceProvider> resourceProvider, Provider<PhoneUtils> phoneUtilsProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.resourceProvider = resourceProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.storeNameUseCaseProvider = storeNameUseCaseProvider;
  }

  @Override
  public StoreInfoViewModel get() {
    // Resolution order is dispatcher, resources, phone utils, store repository, analytics, then
    // the store-name use case. An exception from any one aborts the build.
    return new StoreInfoViewModel(dispatcherProvider.get(), resourceProvider.get(), phoneUtilsProvider.get(), storeRepositoryProvider.get(), analyticsManagerProvider.get(), storeNameUseCaseProvider.get());
  }
}
