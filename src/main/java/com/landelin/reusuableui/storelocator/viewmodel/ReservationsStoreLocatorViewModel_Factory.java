/*
 * Builds a ReservationsStoreLocatorViewModel from six injected dependency sources: dispatcher,
 * store repository, resource provider, store-name use case, analytics manager and in-store
 * tracker. The constructor only stores these sources. Nothing is resolved until get(), which asks
 * every source for a value at that moment, so each get() call creates a new view model.
 */
package com.landelin.reusuableui.storelocator.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.tracker.InStoreTracker;
import com.landelin.repositories.store.StoreNameUseCase;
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
public final class ReservationsStoreLocatorViewModel_Factory implements Factory<ReservationsStoreLocatorViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Held as the concrete StoreNameUseCase_Factory rather than a Provider, so get() casts its
   * result to StoreNameUseCase before passing it on.
   */
  public final StoreNameUseCase_Factory storeNameUseCaseProvider;

  public final Provider<AnalyticsManager> analyticManagerProvider;

  public final Provider<InStoreTracker> inStoreTrackerProvider;

  /**
   * The store-name factory comes first here, unlike the field order and the argument order in
   * get(). Callers must follow this constructor's order.
   */
  public ReservationsStoreLocatorViewModel_Factory(
      StoreNameUseCase_Factory storeNameUseCaseProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsManager> analyticManagerProvider,
      Provider<InStoreTracker> inStoreTrackerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.storeNameUseCaseProvider = storeNameUseCaseProvider;
    this.analyticManagerProvider = analyticManagerProvider;
    this.inStoreTrackerProvider = inStoreTrackerProvider;
  }

  @Override
  public ReservationsStoreLocatorViewModel get() {
    // The values are passed in the view model's constructor order. Each provider is read at call
    // time, so the view model receives whatever each one returns at that moment.
    return new ReservationsStoreLocatorViewModel(dispatcherProvider.get(), storeRepositoryProvider.get(), resourceProviderProvider.get(), (StoreNameUseCase) storeNameUseCaseProvider.get(), analyticManagerProvider.get(), inStoreTrackerProvider.get());
  }

}
