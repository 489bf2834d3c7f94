/*
 * Builds a FavoriteListShareViewModel from six providers: the IO-qualified dispatcher, the
 * favourites repository, remote config, resources, analytics and the deeplink manager. The
 * constructor only stores the providers, and nothing is resolved until get(). get() reads all six
 * and passes them positionally, in the order the view model's constructor declares.
 */
package com.landelin.shop.flp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.deeplink.DeeplinkManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.product.FavoritesRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new FavoriteListShareViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata("com.landelin.core.di.IoDispatcher")
@DaggerGenerated
@ScopeMetadata
public final class FavoriteListShareViewModel_Factory implements Factory<FavoriteListShareViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DeeplinkManager> deeplinkManagerProvider;

  /**
   * The providers are kept untouched, so a provider that fails does so only when get() first calls
   * it, not when the factory is built.
   */
  public FavoriteListShareViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DeeplinkManager> deeplinkManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
  }

  @Override
  public FavoriteListShareViewModel get() {
    // Each call resolves every provider again, so a provider without a scope hands each new view
    // model its own instance.
    return new FavoriteListShareViewModel(ioDispatcherProvider.get(), favoritesRepositoryProvider.get(), remoteConfigManagerProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), deeplinkManagerProvider.get());
  }
}
