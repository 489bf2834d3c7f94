/*
 * Supplies OnboardingSignInSignUpViewModel instances from three javax Providers and a
 * carousel-repository factory. Each dependency is resolved on every get() call and passed to the
 * view model constructor in field order.
 */
package com.landelin.onboard.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.onboard.repository.OnboardingCarouselRepositoryImp_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingSignInSignUpViewModel_Factory implements Factory<OnboardingSignInSignUpViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  /**
   * Held as the concrete OnboardingCarouselRepositoryImp_Factory rather than as a Provider; only
   * its get() is used, to supply the fourth constructor argument.
   */
  public final OnboardingCarouselRepositoryImp_Factory carouselRepositoryImpProvider;

  public OnboardingSignInSignUpViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DatastoreManager> datastoreManagerProvider,
      OnboardingCarouselRepositoryImp_Factory carouselRepositoryImpProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.carouselRepositoryImpProvider = carouselRepositoryImpProvider;
  }

  @Override
  public OnboardingSignInSignUpViewModel get() {
    // Constructs a new view model on each call, fetching the dispatcher, analytics manager,
    // datastore manager and carousel repository in that order.
    return new OnboardingSignInSignUpViewModel(dispatcherProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get(), carouselRepositoryImpProvider.get());
  }
}
