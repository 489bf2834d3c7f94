/*
 * Dagger factory for SchedulerReviewViewModel that pairs a dispatcher provider with the repository
 * implementation's factory and builds one new view model per get call.
 */
package com.landelin.scheduler.viewmodel;

import com.landelin.repositories.scheduler.SchedulerRepository;
import com.landelin.repositories.scheduler.SchedulerRepositoryImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SchedulerReviewViewModel_Factory implements Factory<SchedulerReviewViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<? extends SchedulerRepository> repositoryProvider;

  /**
   * The repository argument must be a SchedulerRepositoryImpl_Factory, which the field stores as a
   * provider of some SchedulerRepository subtype, so get reaches the implementation through it.
   */
  public SchedulerReviewViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      SchedulerRepositoryImpl_Factory repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SchedulerReviewViewModel get() {
    return new SchedulerReviewViewModel(dispatcherProvider.get(), repositoryProvider.get());
  }
}
