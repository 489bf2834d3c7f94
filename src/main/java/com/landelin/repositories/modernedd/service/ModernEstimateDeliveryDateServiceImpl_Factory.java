/*
 * Builds ModernEstimateDeliveryDateServiceImpl from five Providers: resources, the authentication
 * repository, the datastore manager, a remote config manager and a network client. The constructor
 * only stores them. get() resolves each into a local and then calls the service constructor, which
 * takes its arguments in a different order from the fields.
 */
package com.landelin.repositories.modernedd.service;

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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernEstimateDeliveryDateServiceImpl_Factory implements Factory<ModernEstimateDeliveryDateServiceImpl> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<NetworkClient> networkClientProvider;

  public ModernEstimateDeliveryDateServiceImpl_Factory(
      Provider<ResourceProvider> resourceProvider,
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
  public ModernEstimateDeliveryDateServiceImpl get() {
    // The providers are queried in field order, one per statement, so their resolution order stays
    // fixed even though the constructor below needs a different argument order.
    ResourceProvider resources = resourceProvider.get();
    AuthenticationRepository authenticationRepository = authenticationRepositoryProvider.get();
    DatastoreManager datastoreManager = datastoreManagerProvider.get();
    RemoteConfigManager remoteConfigManager = remoteConfigManagerProvider.get();
    NetworkClient networkClient = networkClientProvider.get();
    // Arguments are reordered to match the service constructor: network client, datastore,
    // resources, remote config, then authentication. Each call builds a new service.
    return new ModernEstimateDeliveryDateServiceImpl(networkClient, datastoreManager, resources, remoteConfigManager, authenticationRepository);
  }
}
