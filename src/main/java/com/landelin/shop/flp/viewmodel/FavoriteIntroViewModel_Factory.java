/*
 * Builds a FavoriteIntroViewModel from three providers: the IO dispatcher, the remote config
 * manager and the resource provider. The qualifier metadata records that the dispatcher is the one
 * bound under IoDispatcher, not just any CoroutineDispatcher.
 */
package com.landelin.shop.flp.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new FavoriteIntroViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata("com.landelin.core.di.IoDispatcher")
@DaggerGenerated
@ScopeMetadata
public final class FavoriteIntroViewModel_Factory implements Factory<FavoriteIntroViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public FavoriteIntroViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public FavoriteIntroViewModel get() {
    // The three values are resolved on each call and passed in constructor order. Each provider
    // decides whether its value is shared or new, so two view models may share one remote config
    // manager.
    return new FavoriteIntroViewModel(ioDispatcherProvider.get(), remoteConfigManagerProvider.get(), resourceProviderProvider.get());
  }
}
