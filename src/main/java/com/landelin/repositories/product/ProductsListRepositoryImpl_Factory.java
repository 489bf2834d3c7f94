/*
 * Dagger factory that builds ProductsListRepositoryImpl from five injected providers, asking each
 * of them once per get() and returning a new repository every time.
 */
package com.landelin.repositories.product;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.product.services.ProductsListService;
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductsListRepositoryImpl_Factory implements Factory<ProductsListRepositoryImpl> {
  /**
   * The providers are public and final: other code can read them, but they cannot be replaced
   * after construction.
   */
  public final Provider<ProductsListService> productsListServiceProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<SponsoredProductsRepository> sponsoredProductsRepositoryProvider;

  public final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Stores the providers without calling them; dependencies are resolved only when get() runs.
   */
  public ProductsListRepositoryImpl_Factory(Provider<ProductsListService> productsListServiceProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<SponsoredProductsRepository> sponsoredProductsRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.productsListServiceProvider = productsListServiceProvider;
    this.resourceProvider = resourceProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.sponsoredProductsRepositoryProvider = sponsoredProductsRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public final ProductsListRepositoryImpl get() {
    // Arguments are evaluated left to right, so the providers are asked in the constructor's
    // parameter order and a provider that throws stops the build before later ones are asked;
    // nothing is cached between calls.
    return new ProductsListRepositoryImpl(productsListServiceProvider.get(), resourceProvider.get(), featureFlagRepositoryProvider.get(), sponsoredProductsRepositoryProvider.get(), contentRepositoryProvider.get());
  }
}
