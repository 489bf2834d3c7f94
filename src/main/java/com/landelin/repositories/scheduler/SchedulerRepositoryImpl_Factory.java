/*
 * Dagger factory for SchedulerRepositoryImpl that combines a resource provider with the concrete
 * SchedulerServiceImpl_Factory, building a fresh scheduler service for each repository it creates.
 */
package com.landelin.repositories.scheduler;

import com.landelin.core.providers.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulerRepositoryImpl_Factory implements Factory<SchedulerRepositoryImpl> {
  public final Provider<ResourceProvider> resourceProvider;

  /**
   * Declared as a raw Provider, so get() receives an Object and must cast it to SchedulerService.
   */
  public final Provider schedulerServiceProvider;

  public SchedulerRepositoryImpl_Factory(Provider<ResourceProvider> resourceProvider,
      SchedulerServiceImpl_Factory schedulerServiceProvider) {
    this.resourceProvider = resourceProvider;
    this.schedulerServiceProvider = schedulerServiceProvider;
  }

  @Override
  public final SchedulerRepositoryImpl get() {
    return new SchedulerRepositoryImpl(resourceProvider.get(), (SchedulerService) schedulerServiceProvider.get());
  }
}
