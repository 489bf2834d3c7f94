/*
 * Dagger factory that builds SneakerReleaseServiceImpl from a resource provider and a network
 * client, asking both providers on every get() and returning a new service each time.
 */
package com.landelin.repositories.sneaker;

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
public final class SneakerReleaseServiceImpl_Factory implements Factory<SneakerReleaseServiceImpl> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<NetworkClient> networkClientProvider;

  public SneakerReleaseServiceImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<NetworkClient> networkClientProvider) {
    this.resourceProvider = resourceProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public final SneakerReleaseServiceImpl get() {
    // The resource provider is fetched before the network client, although the constructor takes
    // the network client first.
    ResourceProvider resource = resourceProvider.get();
    NetworkClient networkClient = networkClientProvider.get();
    return new SneakerReleaseServiceImpl(networkClient, resource);
  }
}
