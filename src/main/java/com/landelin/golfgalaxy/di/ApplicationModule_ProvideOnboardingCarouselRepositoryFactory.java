/*
 * Declares a Dagger factory for OnboardingCarouselRepository whose get method throws a
 * NullPointerException through throw null instead of returning an instance, so no repository can
 * be obtained from it.
 */
package com.landelin.golfgalaxy.di;

import com.landelin.onboard.repository.OnboardingCarouselRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplicationModule_ProvideOnboardingCarouselRepositoryFactory implements Factory<OnboardingCarouselRepository> {
  @Override
  public OnboardingCarouselRepository get() {
    throw null;
  }
}
