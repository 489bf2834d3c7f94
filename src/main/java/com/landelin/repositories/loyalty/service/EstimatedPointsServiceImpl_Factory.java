/*
 * Yields EstimatedPointsServiceImpl from a NetworkClient Provider and a ResourceProvider Provider.
 * get() resolves the network client first, then resources, and passes both to newInstance. create
 * and newInstance offer the same construction as static calls.
 */
package com.landelin.repositories.loyalty.service;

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
public final class EstimatedPointsServiceImpl_Factory implements Factory<EstimatedPointsServiceImpl> {
  private final Provider<NetworkClient> apiClientProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public EstimatedPointsServiceImpl_Factory(Provider<NetworkClient> apiClientProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.apiClientProvider = apiClientProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public EstimatedPointsServiceImpl get() {
    // Each call resolves both providers again and constructs a fresh service. Whether the
    // underlying client is shared therefore depends on how its Provider is bound.
    return newInstance(apiClientProvider.get(), resourceProviderProvider.get());
  }

  public static EstimatedPointsServiceImpl_Factory create(Provider<NetworkClient> apiClientProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return new EstimatedPointsServiceImpl_Factory(apiClientProvider, resourceProviderProvider);
  }

  /**
   * The constructor receives the network client first and resources second; create and get() keep
   * that same order.
   */
  public static EstimatedPointsServiceImpl newInstance(NetworkClient apiClient, ResourceProvider resourceProvider) {
    return new EstimatedPointsServiceImpl(apiClient, resourceProvider);
  }
}
