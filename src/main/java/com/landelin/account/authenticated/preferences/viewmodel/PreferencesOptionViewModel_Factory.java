/*
 * Builds PreferencesOptionViewModel objects from three providers stored at construction. Each get
 * call asks every provider for a value and passes the dispatcher, repository and analytics manager
 * to the constructor in that order. Every call yields a new view model. Whether the dependencies
 * are shared between view models depends on what the providers return.
 */
package com.landelin.account.authenticated.preferences.viewmodel;

import com.landelin.analytics.AnalyticsManager;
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
public final class PreferencesOptionViewModel_Factory implements Factory<PreferencesOptionViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<PreferencesRepository> repositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public PreferencesOptionViewModel_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PreferencesRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PreferencesOptionViewModel get() {
    // Providers are read here, not in the constructor, so dependencies resolve at each get, and a
    // failing provider throws from this call.
    return new PreferencesOptionViewModel(dispatcherProvider.get(), repositoryProvider.get(), analyticsManagerProvider.get());
  }
}
