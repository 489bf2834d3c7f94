/*
 * Dagger factory that builds a new FavoriteCreateOrUpdateFavoriteListViewModel on each get(),
 * pulling the IO dispatcher, favorites repository, resource provider and analytics manager from
 * their providers at that moment. The dispatcher is the one bound under the IoDispatcher qualifier
 * named in the metadata.
 */
package com.landelin.reusuableui.fragments.viewmodels;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.product.FavoritesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.landelin.core.di.IoDispatcher")
@DaggerGenerated
public final class FavoriteCreateOrUpdateFavoriteListViewModel_Factory
    implements Factory<FavoriteCreateOrUpdateFavoriteListViewModel> {
  /**
   * Providers are stored rather than values, so each get() can receive fresh instances unless the
   * bindings are scoped.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FavoriteCreateOrUpdateFavoriteListViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FavoriteCreateOrUpdateFavoriteListViewModel get() {
    // Arguments are passed in the view model constructor's order, so any change to that
    // constructor needs the same change here.
    return new FavoriteCreateOrUpdateFavoriteListViewModel(ioDispatcherProvider.get(),
        favoritesRepositoryProvider.get(), resourceProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static entry point for building the factory; it only wraps the providers and creates no view
   * model.
   */
  public static FavoriteCreateOrUpdateFavoriteListViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FavoriteCreateOrUpdateFavoriteListViewModel_Factory(ioDispatcherProvider,
        favoritesRepositoryProvider, resourceProvider, analyticsManagerProvider);
  }
}
