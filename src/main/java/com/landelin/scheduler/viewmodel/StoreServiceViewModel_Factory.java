/*
 * Dagger factory that builds a StoreServiceViewModel from a coroutine dispatcher, the scheduler
 * repository and the store repository, creating a new view model on each get.
 */
package com.landelin.scheduler.viewmodel;

import com.landelin.repositories.scheduler.SchedulerRepository;
import com.landelin.repositories.scheduler.SchedulerRepositoryImpl_Factory;
import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StoreServiceViewModel_Factory implements Factory<StoreServiceViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<? extends SchedulerRepository> schedulerRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Only the scheduler repository arrives as the implementation's factory; the other two are
   * ordinary providers, and all three are stored unchanged for later get calls.
   */
  public StoreServiceViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      SchedulerRepositoryImpl_Factory schedulerRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public StoreServiceViewModel get() {
    // Providers are read fresh per call, so a scoped provider may hand back a shared instance.
    return new StoreServiceViewModel(dispatcherProvider.get(), schedulerRepositoryProvider.get(), storeRepositoryProvider.get());
  }
}
