package com.landelin.repositories.product.services;

import com.landelin.core.network.NetworkClient;
import com.landelin.core.providers.ResourceProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new ProductsListServiceImpl on every get(). It is handed to
 * ProductsListRepositoryImpl_Factory as the ProductsListService provider. Note the argument order:
 * resource provider first, network client second (the reverse of the service's constructor).
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProductsListServiceImpl_Factory implements Factory<ProductsListService> {
  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<NetworkClient> apiClientProvider;

  public ProductsListServiceImpl_Factory(Provider<ResourceProvider> resourceProviderProvider, Provider<NetworkClient> apiClientProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ProductsListServiceImpl get() {
    return new ProductsListServiceImpl(apiClientProvider.get(), resourceProviderProvider.get());
  }
}
