/*
 * Lets Dagger build OnboardingConfigRepositoryImp: get asks the held provider for a
 * RemoteConfigManager and passes it to a new repository each time.
 */
package com.landelin.onboard.repository;

import com.landelin.core.remote_config.RemoteConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class OnboardingConfigRepositoryImp_Factory implements Factory<OnboardingConfigRepositoryImp> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public OnboardingConfigRepositoryImp_Factory(Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public OnboardingConfigRepositoryImp get() {
    // No caching here: two get calls give two repositories, each with whatever the provider
    // returns at that call.
    return new OnboardingConfigRepositoryImp(remoteConfigManagerProvider.get());
  }
}
