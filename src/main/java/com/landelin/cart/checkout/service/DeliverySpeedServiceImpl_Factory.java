/*
 * Dagger factory that builds a DeliverySpeedServiceImpl from five providers. The providers are
 * stored as given and read only when get() runs, so each dependency is resolved at construction
 * time, through whatever scoping its own provider applies, rather than when the factory is made.
 */
package com.landelin.cart.checkout.service;

import com.landelin.core.network.NetworkClient;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.account.repository.AuthenticationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Creates a new DeliverySpeedServiceImpl on every get(); DeliverySpeedRepositoryImpl_Factory calls
 * it directly, so no service is shared between repositories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeliverySpeedServiceImpl_Factory implements Factory<DeliverySpeedServiceImpl> {
  /**
   * The five providers are public final fields set once in the constructor; their order here does
   * not follow the order of the service's constructor parameters.
   */
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<NetworkClient> networkClientProvider;

  /**
   * Taking providers rather than instances defers every lookup until get() and leaves any caching
   * to the providers themselves.
   */
  public DeliverySpeedServiceImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<DatastoreManager> datastoreManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NetworkClient> networkClientProvider) {
    this.resourceProvider = resourceProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public DeliverySpeedServiceImpl get() {
    // The constructor takes the network client first and the authentication repository last.
    return new DeliverySpeedServiceImpl(networkClientProvider.get(), datastoreManagerProvider.get(), resourceProvider.get(), remoteConfigManagerProvider.get(), authenticationRepositoryProvider.get());
  }
}
