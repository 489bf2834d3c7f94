/*
 * Builds BarcodeViewModel instances for Dagger from four providers: an IO coroutine dispatcher,
 * the store repository, the search-product repository and the product-detail repository. create()
 * wraps the providers in a new factory. Each get() then pulls a value from every provider and
 * passes them to newInstance(), which calls the view model's constructor. Whether those values are
 * shared or fresh depends on each provider's binding; the factory keeps no state beyond the
 * providers.
 */
package com.landelin.shop.search.viewmodel;

import com.landelin.repositories.pdp.repository.ProductDetailRepository;
import com.landelin.repositories.search.repository.SearchProductRepository;
import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BarcodeViewModel_Factory implements Factory<BarcodeViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<SearchProductRepository> searchProductRepositoryProvider;

  private final Provider<ProductDetailRepository> productDetailRepositoryProvider;

  public BarcodeViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<SearchProductRepository> searchProductRepositoryProvider,
      Provider<ProductDetailRepository> productDetailRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.searchProductRepositoryProvider = searchProductRepositoryProvider;
    this.productDetailRepositoryProvider = productDetailRepositoryProvider;
  }

  @Override
  public BarcodeViewModel get() {
    return newInstance(ioDispatcherProvider.get(), storeRepositoryProvider.get(), searchProductRepositoryProvider.get(), productDetailRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached.
   */
  public static BarcodeViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<SearchProductRepository> searchProductRepositoryProvider,
      Provider<ProductDetailRepository> productDetailRepositoryProvider) {
    return new BarcodeViewModel_Factory(ioDispatcherProvider, storeRepositoryProvider, searchProductRepositoryProvider, productDetailRepositoryProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers, so code already holding them can build the
   * view model directly; get() goes through here as well.
   */
  public static BarcodeViewModel newInstance(CoroutineDispatcher ioDispatcher,
      StoreRepository storeRepository, SearchProductRepository searchProductRepository,
      ProductDetailRepository productDetailRepository) {
    return new BarcodeViewModel(ioDispatcher, storeRepository, searchProductRepository, productDetailRepository);
  }
}
