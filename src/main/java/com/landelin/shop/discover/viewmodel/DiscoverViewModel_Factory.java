/*
 * Builds a DiscoverViewModel from two providers, an IO dispatcher and a content repository.
 * Neither provider is asked for its value until get() runs. The empty qualifier list means the
 * dispatcher comes from an unqualified CoroutineDispatcher binding, unlike the favourites
 * factories, whose dispatcher carries IoDispatcher.
 */
package com.landelin.shop.discover.viewmodel;

import com.landelin.repositories.content.ContentRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new DiscoverViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ContentRepository> contentRepositoryProvider;

  public DiscoverViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ContentRepository> contentRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // Arguments go in constructor order: the dispatcher first, then the repository.
    return new DiscoverViewModel(ioDispatcherProvider.get(), contentRepositoryProvider.get());
  }
}
