/*
 * Dagger factory for StoreModeValuePropViewModel; it keeps four providers and turns them into
 * constructor arguments on each get(), with no static helpers.
 */
package com.landelin.shop.storemode.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.store.StoreRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new StoreModeValuePropViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StoreModeValuePropViewModel_Factory implements Factory<StoreModeValuePropViewModel> {
  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Parameters follow the view model's constructor order: remote config, store repository,
   * resource provider, and the IO dispatcher last.
   */
  public StoreModeValuePropViewModel_Factory(Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StoreModeValuePropViewModel get() {
    // The view model fills valueProps in its constructor through the resource provider, so each
    // get() reads four strings right away.
    return new StoreModeValuePropViewModel(remoteConfigManagerProvider.get(), storeRepositoryProvider.get(), resourceProviderProvider.get(), ioDispatcherProvider.get());
  }
}
