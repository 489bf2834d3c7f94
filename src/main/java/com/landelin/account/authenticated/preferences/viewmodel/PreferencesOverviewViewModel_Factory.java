/*
 * Builds PreferencesOverviewViewModel objects in two steps. It passes the dispatcher, repository
 * and resource provider to the constructor, then assigns the analytics manager to a field of the
 * new instance. All four providers are stored once and queried again on every get call. A
 * maintainer adding a dependency must mirror its form, either constructor argument or field, to
 * match the view model.
 */
package com.landelin.account.authenticated.preferences.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.preferences.repository.PreferencesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesOverviewViewModel_Factory implements Factory<PreferencesOverviewViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<PreferencesRepository> repositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public PreferencesOverviewViewModel_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PreferencesRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PreferencesOverviewViewModel get() {
    // Only three dependencies go through the constructor. The analytics manager is not a
    // constructor parameter of this view model.
    PreferencesOverviewViewModel instance = new PreferencesOverviewViewModel(dispatcherProvider.get(), repositoryProvider.get(), resourceProviderProvider.get());
    // Set only after the constructor returns, so any work done inside the constructor sees the
    // field before this factory assigns it.
    instance.analyticsManager = analyticsManagerProvider.get();
    return instance;
  }
}
