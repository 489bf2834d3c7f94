/*
 * Builds ProductReviewViewModel from four providers in constructor order: review repository,
 * resource provider, store repository and IO dispatcher. get() resolves each at call time and
 * passes them positionally, so whether each instance is new or shared depends on its provider's
 * binding.
 */
package com.landelin.shop.reviews.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.shop.reviews.repository.ProductReviewRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new ProductReviewViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProductReviewViewModel_Factory implements Factory<ProductReviewViewModel> {
  /**
   * The wildcard type accepts a provider of any ProductReviewRepository implementation, such as
   * ProductReviewRepositoryImp.
   */
  public final Provider<? extends ProductReviewRepository> productReviewRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProductReviewViewModel_Factory(Provider<? extends ProductReviewRepository> productReviewRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.productReviewRepositoryProvider = productReviewRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProductReviewViewModel get() {
    // Positional arguments mirror the constructor; a parameter added or reordered there needs the
    // matching provider here.
    return new ProductReviewViewModel(productReviewRepositoryProvider.get(), resourceProviderProvider.get(), storeRepositoryProvider.get(), ioDispatcherProvider.get());
  }
}
