/*
 * Builds DebugViewModel objects from a dispatcher provider and a DatastoreManager provider stored
 * at construction. Each get call queries both providers and passes the results to the view model
 * constructor in that order.
 */
package com.landelin.account.debug.view;

import com.landelin.core.preference.DatastoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public DebugViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DatastoreManager> datastoreManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
  }

  @Override
  public DebugViewModel get() {
    // Providers are queried on every call, not cached here, so each view model gets whatever the
    // providers hand out at that moment.
    return new DebugViewModel(dispatcherProvider.get(), datastoreManagerProvider.get());
  }
}
