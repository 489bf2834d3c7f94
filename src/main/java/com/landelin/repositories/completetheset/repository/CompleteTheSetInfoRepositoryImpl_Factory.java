/*
 * Creates CompleteTheSetInfoRepositoryImpl from a service Provider and an IO dispatcher Provider.
 * get() resolves both providers and delegates to newInstance. The static create and newInstance
 * let callers build the factory or the repository directly, without going through get().
 */
package com.landelin.repositories.completetheset.repository;

import com.landelin.repositories.completetheset.service.CompleteTheSetInfoService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompleteTheSetInfoRepositoryImpl_Factory implements Factory<CompleteTheSetInfoRepositoryImpl> {
  private final Provider<CompleteTheSetInfoService> setsInfoServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CompleteTheSetInfoRepositoryImpl_Factory(Provider<CompleteTheSetInfoService> setsInfoServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.setsInfoServiceProvider = setsInfoServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CompleteTheSetInfoRepositoryImpl get() {
    // The service is resolved before the dispatcher, matching the repository constructor's
    // parameter order.
    return newInstance(setsInfoServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static CompleteTheSetInfoRepositoryImpl_Factory create(Provider<CompleteTheSetInfoService> setsInfoServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CompleteTheSetInfoRepositoryImpl_Factory(setsInfoServiceProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repository from already-resolved values, so code holding a real service and
   * dispatcher can skip providers. get() routes through here too, so this is the only place the
   * constructor is called.
   */
  public static CompleteTheSetInfoRepositoryImpl newInstance(CompleteTheSetInfoService setsInfoService, CoroutineDispatcher ioDispatcher) {
    return new CompleteTheSetInfoRepositoryImpl(setsInfoService, ioDispatcher);
  }
}
