/*
 * Builds a FavoritePublicListViewModel from seven providers. Two of them are coroutine dispatchers
 * told apart only by qualifiers: the metadata lists MainDispatcher and IoDispatcher in the same
 * order as the first two parameters. The others supply favourites, resources, authentication, the
 * datastore and analytics, all resolved only when get() runs.
 */
package com.landelin.shop.flp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.product.FavoritesRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new FavoritePublicListViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata({"com.landelin.core.di.MainDispatcher", "com.landelin.core.di.IoDispatcher"})
@DaggerGenerated
@ScopeMetadata
public final class FavoritePublicListViewModel_Factory implements Factory<FavoritePublicListViewModel> {
  // The main and IO dispatcher fields share the type Provider<CoroutineDispatcher>, so the
  // compiler cannot catch them being swapped. A swap would give the view model the IO dispatcher
  // for main-thread work, and the reverse.
  public final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  // The first two parameters must stay main then IO, matching both the metadata order and the view
  // model's constructor.
  public FavoritePublicListViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FavoritePublicListViewModel get() {
    // The argument order here is the only thing tying each dispatcher to its role in the view
    // model: main goes first, IO second.
    return new FavoritePublicListViewModel(mainDispatcherProvider.get(), ioDispatcherProvider.get(), favoritesRepositoryProvider.get(), resourceProviderProvider.get(), authenticationRepositoryProvider.get(), datastoreManagerProvider.get(), analyticsManagerProvider.get());
  }
}
