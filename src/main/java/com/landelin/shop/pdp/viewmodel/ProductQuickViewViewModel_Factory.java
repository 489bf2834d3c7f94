/*
 * Builds ProductQuickViewViewModel from a StoreRepository and the IO dispatcher the view model
 * uses to read the selected store.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.landelin.core.di.IoDispatcher")
@DaggerGenerated
public final class ProductQuickViewViewModel_Factory implements Factory<ProductQuickViewViewModel> {
  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProductQuickViewViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProductQuickViewViewModel get() {
    return new ProductQuickViewViewModel(storeRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Unlike the no-argument factories' create(), this returns a new factory on every call, because
   * each one carries its own providers.
   */
  public static ProductQuickViewViewModel_Factory create(Provider<StoreRepository> storeRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProductQuickViewViewModel_Factory(storeRepositoryProvider, ioDispatcherProvider);
  }
}
