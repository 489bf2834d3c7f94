/*
 * Builds ProductReviewRepositoryImp from a single ProductRatingsManager provider that is resolved
 * again on each get(). The repository receives whatever instance that provider's binding returns.
 */
package com.landelin.shop.reviews.repository;

import com.landelin.core.rating.ProductRatingsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new ProductReviewRepositoryImp on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProductReviewRepositoryImp_Factory implements Factory<ProductReviewRepositoryImp> {
  public final Provider<ProductRatingsManager> productRatingsManagerProvider;

  public ProductReviewRepositoryImp_Factory(Provider<ProductRatingsManager> productRatingsManagerProvider) {
    this.productRatingsManagerProvider = productRatingsManagerProvider;
  }

  @Override
  public ProductReviewRepositoryImp get() {
    // Resolves the manager at call time, not when the factory is constructed.
    return new ProductReviewRepositoryImp(productRatingsManagerProvider.get());
  }
}
