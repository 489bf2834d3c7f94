/*
 * Creates a CompleteTheSetInfoViewModel from four injected sources: the complete-the-set info
 * repository, the feature flag repository, a coroutine dispatcher and the analytics manager. The
 * constructor only keeps these sources. Each get() call asks every source for a value and builds a
 * new view model from them.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompleteTheSetInfoViewModel_Factory implements Factory<CompleteTheSetInfoViewModel> {
  public final Provider<CompleteTheSetInfoRepository> completeTheSetInfoRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The parameter order matches both the field order and the view-model argument order used in
   * get().
   */
  public CompleteTheSetInfoViewModel_Factory(
      Provider<CompleteTheSetInfoRepository> completeTheSetInfoRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.completeTheSetInfoRepositoryProvider = completeTheSetInfoRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CompleteTheSetInfoViewModel get() {
    // Sources are read in argument order at the moment of the call, so the new view model receives
    // whatever each provider returns then.
    return new CompleteTheSetInfoViewModel(completeTheSetInfoRepositoryProvider.get(), featureFlagRepositoryProvider.get(), dispatcherProvider.get(), analyticsManagerProvider.get());
  }

}
