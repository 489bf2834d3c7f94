/*
 * Dagger factory that builds a MultiListFavoritesViewModel on each get() from a resource provider,
 * the IoDispatcher-qualified dispatcher and the favorites repository.
 */
package com.landelin.reusuableui.fragments.viewmodels;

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
public final class MultiListFavoritesViewModel_Factory implements Factory<MultiListFavoritesViewModel> {
  /**
   * The fields follow the view model constructor's order: resources first, then the dispatcher,
   * then the repository.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public MultiListFavoritesViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.resourceProvider = resourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  @Override
  public MultiListFavoritesViewModel get() {
    // Each provider is called once per get(), so every view model gets whatever instances the
    // bindings supply at that moment.
    return new MultiListFavoritesViewModel(resourceProvider.get(), ioDispatcherProvider.get(),
        favoritesRepositoryProvider.get());
  }

  /**
   * Static way to wrap the three providers; it creates no view model itself.
   */
  public static MultiListFavoritesViewModel_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    return new MultiListFavoritesViewModel_Factory(resourceProvider, ioDispatcherProvider,
        favoritesRepositoryProvider);
  }
}
