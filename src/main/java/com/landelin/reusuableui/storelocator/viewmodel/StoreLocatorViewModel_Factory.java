/*
 * Creates StoreLocatorViewModel instances for Dagger from three injected providers: a coroutine
 * dispatcher, a store repository and a resource provider. Every get() call resolves all three and
 * builds a new view model. The factory holds no state besides the providers.
 */
package com.landelin.reusuableui.storelocator.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StoreLocatorViewModel_Factory implements Factory<StoreLocatorViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<StoreRepository> repositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public StoreLocatorViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<StoreRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public StoreLocatorViewModel get() {
    // Providers are resolved in the order of the view model constructor's parameters: dispatcher,
    // repository, then resource provider. Adding a dependency means adding a provider field, a
    // constructor parameter and a resolution step here, kept in that same order.
    CoroutineDispatcher dispatcher = dispatcherProvider.get();
    StoreRepository repository = repositoryProvider.get();
    ResourceProvider resourceProvider = resourceProviderProvider.get();
    return new StoreLocatorViewModel(dispatcher, repository, resourceProvider);
  }
}
