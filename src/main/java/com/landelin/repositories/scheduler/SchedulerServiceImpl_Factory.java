/*
 * Dagger factory for SchedulerServiceImpl: get() resolves the resource provider, authentication
 * repository and network client, then passes them to the constructor in the order network client,
 * resource provider, authentication repository.
 */
package com.landelin.repositories.scheduler;

import com.landelin.core.network.NetworkClient;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulerServiceImpl_Factory implements Factory<SchedulerServiceImpl> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<NetworkClient> networkClientProvider;

  public SchedulerServiceImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<NetworkClient> networkClientProvider) {
    this.resourceProvider = resourceProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public final SchedulerServiceImpl get() {
    // Providers are asked in field order; the locals hold the values so the constructor call can
    // take them in its own order, network client first.
    ResourceProvider resource = resourceProvider.get();
    AuthenticationRepository authenticationRepository = authenticationRepositoryProvider.get();
    NetworkClient networkClient = networkClientProvider.get();
    // A new service is built on every call; nothing is cached.
    return new SchedulerServiceImpl(networkClient, resource, authenticationRepository);
  }
}
