/*
 * Yields ModernEstimatedPointsServiceImpl from a NetworkClient Provider and a ResourceProvider
 * Provider. get() resolves the client and then resources and delegates to newInstance. The static
 * create and newInstance give the same two construction routes without needing an instance.
 */
package com.landelin.repositories.modernloyalty.service;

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
public final class ModernEstimatedPointsServiceImpl_Factory implements Factory<ModernEstimatedPointsServiceImpl> {
  private final Provider<NetworkClient> apiClientProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public ModernEstimatedPointsServiceImpl_Factory(Provider<NetworkClient> apiClientProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.apiClientProvider = apiClientProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public ModernEstimatedPointsServiceImpl get() {
    // Both providers are queried on every call and a new service is constructed each time. Whether
    // the client instance is reused depends on how its Provider is bound.
    return newInstance(apiClientProvider.get(), resourceProviderProvider.get());
  }

  public static ModernEstimatedPointsServiceImpl_Factory create(Provider<NetworkClient> apiClientProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return new ModernEstimatedPointsServiceImpl_Factory(apiClientProvider, resourceProviderProvider);
  }

  /**
   * The only place the service constructor is called, with the network client first and resources
   * second.
   */
  public static ModernEstimatedPointsServiceImpl newInstance(NetworkClient apiClient, ResourceProvider resourceProvider) {
    return new ModernEstimatedPointsServiceImpl(apiClient, resourceProvider);
  }
}
