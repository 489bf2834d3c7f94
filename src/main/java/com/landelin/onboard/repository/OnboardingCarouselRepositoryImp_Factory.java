/*
 * Lets Dagger build OnboardingCarouselRepositoryImp: each get call returns a new instance, and
 * with no constructor arguments the factory keeps no providers.
 */
package com.landelin.onboard.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class OnboardingCarouselRepositoryImp_Factory implements Factory<OnboardingCarouselRepositoryImp> {
  @Override
  public OnboardingCarouselRepositoryImp get() {
    return new OnboardingCarouselRepositoryImp();
  }
}
