/*
 * Dagger factory that builds a ServiceSchedulerViewModel from five dependencies: resources,
 * location translation, the scheduler repository, feature flags and a coroutine dispatcher. The
 * constructor stores each provider once; every get call pulls one value from each and constructs a
 * new view model.
 */
package com.landelin.scheduler.viewmodel;

import com.landelin.core.location.LocationTranslator;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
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
public final class ServiceSchedulerViewModel_Factory implements Factory<ServiceSchedulerViewModel> {
  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<LocationTranslator> locationTranslatorProvider;

  public final Provider<? extends SchedulerRepository> schedulerRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The scheduler repository comes in as the implementation's own factory rather than a plain
   * provider, so this factory is tied to SchedulerRepositoryImpl; the field holds it as a provider
   * of some SchedulerRepository subtype.
   */
  public ServiceSchedulerViewModel_Factory(Provider<ResourceProvider> resourceProviderProvider,
      Provider<LocationTranslator> locationTranslatorProvider,
      SchedulerRepositoryImpl_Factory schedulerRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.locationTranslatorProvider = locationTranslatorProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ServiceSchedulerViewModel get() {
    // Each call reads every provider once, in the order the fields are declared.
    return new ServiceSchedulerViewModel(resourceProviderProvider.get(), locationTranslatorProvider.get(), schedulerRepositoryProvider.get(), featureFlagRepositoryProvider.get(), dispatcherProvider.get());
  }
}
