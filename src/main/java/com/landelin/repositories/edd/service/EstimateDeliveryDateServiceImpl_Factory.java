/*
 * Dagger factory that builds EstimateDeliveryDateServiceImpl by constructor injection, either from
 * its two stored providers through get() or directly from given instances through the static
 * newInstance.
 */
package com.landelin.repositories.edd.service;

import com.landelin.core.network.NetworkClient;
import com.landelin.core.providers.ResourceProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EstimateDeliveryDateServiceImpl_Factory implements Factory<EstimateDeliveryDateServiceImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public EstimateDeliveryDateServiceImpl_Factory(Provider<NetworkClient> networkClientProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.networkClientProvider = networkClientProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public EstimateDeliveryDateServiceImpl get() {
    // Each call pulls both dependencies from the providers and builds a new service; no instance
    // is kept.
    return newInstance(networkClientProvider.get(), resourceProviderProvider.get());
  }

  /**
   * Static alternative to the public constructor; it stores the providers without calling them.
   */
  public static EstimateDeliveryDateServiceImpl_Factory create(Provider<NetworkClient> networkClientProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return new EstimateDeliveryDateServiceImpl_Factory(networkClientProvider, resourceProviderProvider);
  }

  /**
   * Skips the providers entirely, for a caller that already holds both dependencies.
   */
  public static EstimateDeliveryDateServiceImpl newInstance(NetworkClient networkClient, ResourceProvider resourceProvider) {
    return new EstimateDeliveryDateServiceImpl(networkClient, resourceProvider);
  }
}
