package com.landelin.shop.landing.viewmodel;

import com.landelin.repositories.store.StoreRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new StoreTabViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StoreTabViewModel_Factory implements Factory<StoreTabViewModel> {
  public final Provider<StoreRepository> storeRepositoryProvider;

  public StoreTabViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public StoreTabViewModel get() {
    return new StoreTabViewModel(storeRepositoryProvider.get());
  }
}
