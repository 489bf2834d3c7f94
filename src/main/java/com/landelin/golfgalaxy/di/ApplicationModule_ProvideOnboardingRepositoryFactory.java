/*
 * Dagger factory for the onboarding config repository whose get never returns a value: throw null
 * raises a NullPointerException on every call.
 */
package com.landelin.golfgalaxy.di;

import com.landelin.onboard.repository.OnboardingConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideOnboardingRepositoryFactory implements Factory<OnboardingConfigRepository> {
  @Override
  public OnboardingConfigRepository get() {
    throw null;
  }
}
