/*
 * Builds StoreNameUseCase objects for dependency injection from a provider of ResourceProvider.
 * The factory keeps the provider rather than a ResourceProvider, so each get() asks the provider
 * again before constructing. create() wraps a provider in a factory, and newInstance() constructs
 * directly from a ResourceProvider already at hand, with no provider involved.
 */
package com.landelin.repositories.store;

import com.landelin.core.providers.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for StoreNameUseCase. get() creates a new instance on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreNameUseCase_Factory implements Factory<StoreNameUseCase> {
  /**
   * Held as a Provider, so which ResourceProvider get() receives is up to the provider on each
   * call.
   */
  public final Provider<ResourceProvider> resourceProvider;

  public StoreNameUseCase_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public final StoreNameUseCase get() {
    // Asks the provider first, then passes its result to the constructor.
    return new StoreNameUseCase(resourceProvider.get());
  }

  public static StoreNameUseCase_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new StoreNameUseCase_Factory(resourceProvider);
  }

  public static StoreNameUseCase newInstance(ResourceProvider resourceProvider) {
    return new StoreNameUseCase(resourceProvider);
  }
}
