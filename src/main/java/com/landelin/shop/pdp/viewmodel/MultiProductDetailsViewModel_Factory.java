/*
 * Creates a MultiProductDetailsViewModel from three injected sources: a coroutine dispatcher, the
 * complete-the-set info repository and the feature flag repository. They are only stored at
 * construction. Each get() resolves all three and builds a new view model.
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
public final class MultiProductDetailsViewModel_Factory implements Factory<MultiProductDetailsViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<CompleteTheSetInfoRepository> completeTheSetInfoRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Here the dispatcher comes first, which differs from the landing and info view-model factories;
   * the order matches the arguments in get().
   */
  public MultiProductDetailsViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CompleteTheSetInfoRepository> completeTheSetInfoRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.completeTheSetInfoRepositoryProvider = completeTheSetInfoRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public MultiProductDetailsViewModel get() {
    // Providers are read at call time in argument order, and a new view model is returned on every
    // call.
    return new MultiProductDetailsViewModel(dispatcherProvider.get(), completeTheSetInfoRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

}
