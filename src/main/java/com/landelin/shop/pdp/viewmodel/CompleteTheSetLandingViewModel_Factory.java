/*
 * Creates a CompleteTheSetLandingViewModel from three injected sources: the complete-the-set info
 * repository, the feature flag repository and a coroutine dispatcher. The sources are only stored
 * at construction. Each get() resolves all three and returns a new view model.
 */
package com.landelin.shop.pdp.viewmodel;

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
public final class CompleteTheSetLandingViewModel_Factory implements Factory<CompleteTheSetLandingViewModel> {
  public final Provider<CompleteTheSetInfoRepository> completeTheSetInfoRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The parameter order is the same as the order in which get() passes values to the view model.
   */
  public CompleteTheSetLandingViewModel_Factory(
      Provider<CompleteTheSetInfoRepository> completeTheSetInfoRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.completeTheSetInfoRepositoryProvider = completeTheSetInfoRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CompleteTheSetLandingViewModel get() {
    // Each provider is queried on every call, so two get() calls give two view models built from
    // whatever the providers return each time.
    return new CompleteTheSetLandingViewModel(completeTheSetInfoRepositoryProvider.get(), featureFlagRepositoryProvider.get(), dispatcherProvider.get());
  }

}
