/*
 * Dagger factory that turns a module method into a provider of EstimateDeliveryDateService: get()
 * fetches the network client and resource provider, passes them to the module, and rejects a null
 * result.
 */
package com.landelin.repositories.di;

import com.landelin.core.network.NetworkClient;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.edd.service.EstimateDeliveryDateService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for EstimateDeliveryDateService: each get() asks the module for a service built
 * from the current network client and resource provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoriesModule_ProvideEstimatedDeliveryDateServiceFactory implements Factory<EstimateDeliveryDateService> {
  private final RepositoriesModule module;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public RepositoriesModule_ProvideEstimatedDeliveryDateServiceFactory(RepositoriesModule module,
      Provider<NetworkClient> networkClientProvider, Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public final EstimateDeliveryDateService get() {
    // Both providers are asked on every call and nothing is cached here, so each get() returns
    // whatever the module builds at that moment; checkNotNullFromProvides throws a
    // NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        module.provideEstimatedDeliveryDateService(networkClientProvider.get(), resourceProvider.get()));
  }
}
