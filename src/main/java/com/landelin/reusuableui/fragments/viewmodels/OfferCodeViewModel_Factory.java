/*
 * Dagger factory for OfferCodeViewModel, which takes a datastore manager, a resource provider and
 * the IoDispatcher-qualified dispatcher. get() resolves the three providers and hands the values
 * to newInstance, which calls the constructor.
 */
package com.landelin.reusuableui.fragments.viewmodels;

import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.landelin.core.di.IoDispatcher")
@DaggerGenerated
public final class OfferCodeViewModel_Factory implements Factory<OfferCodeViewModel> {
  /**
   * Providers are held rather than instances, so the values are resolved anew on each get().
   */
  private final Provider<DatastoreManager> datastoreManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OfferCodeViewModel_Factory(Provider<DatastoreManager> datastoreManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.resourceProvider = resourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OfferCodeViewModel get() {
    // Going through newInstance keeps the constructor call in one place, for get() and for direct
    // callers alike.
    return newInstance(datastoreManagerProvider.get(), resourceProvider.get(), ioDispatcherProvider.get());
  }

  public static OfferCodeViewModel_Factory create(Provider<DatastoreManager> datastoreManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OfferCodeViewModel_Factory(datastoreManagerProvider, resourceProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from already-resolved values, for callers that hold instances rather
   * than providers; the arguments follow the constructor's order.
   */
  public static OfferCodeViewModel newInstance(DatastoreManager datastoreManager,
      ResourceProvider resourceProvider, CoroutineDispatcher ioDispatcher) {
    return new OfferCodeViewModel(datastoreManager, resourceProvider, ioDispatcher);
  }
}
