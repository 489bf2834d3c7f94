/*
 * Builds a SchedulerDetailViewModel from six providers. The constructor stores each provider, and
 * each get() pulls one value from every provider and passes them by position to the view model's
 * constructor. Whether those values are fresh or shared is decided by each provider, not here.
 */
package com.landelin.scheduler.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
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
public final class SchedulerDetailViewModel_Factory implements Factory<SchedulerDetailViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<PhoneUtils> phoneUtilsProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Typed as a provider of any SchedulerRepository subtype, so the constructor can store a
   * SchedulerRepositoryImpl_Factory in it.
   */
  public final Provider<? extends SchedulerRepository> schedulerRepositoryProvider;

  /**
   * The scheduler repository comes in as the concrete SchedulerRepositoryImpl_Factory rather than
   * a general Provider, while every other dependency can be any Provider of its type.
   */
  public SchedulerDetailViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider, Provider<PhoneUtils> phoneUtilsProvider,
      Provider<AthleteManagementRepository> athleteManagementRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      SchedulerRepositoryImpl_Factory schedulerRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProvider = resourceProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
  }

  @Override
  public SchedulerDetailViewModel get() {
    // A new view model on every call. Each provider's get() runs once per call, in the order the
    // constructor lists them.
    return new SchedulerDetailViewModel(ioDispatcherProvider.get(), resourceProvider.get(),
        phoneUtilsProvider.get(), athleteManagementRepositoryProvider.get(),
        authenticationRepositoryProvider.get(), schedulerRepositoryProvider.get());
  }
}
