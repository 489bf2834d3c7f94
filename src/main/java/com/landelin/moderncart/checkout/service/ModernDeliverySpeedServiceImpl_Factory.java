/*
 * Builds a ModernDeliverySpeedServiceImpl from five Dagger providers covering resources,
 * authentication, datastore, remote config and networking. The constructor only stores the
 * providers; each get call fetches one value from every provider and passes them to a new service,
 * so no service instance is kept between calls.
 */
package com.landelin.moderncart.checkout.service;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModernDeliverySpeedServiceImpl_Factory implements Factory<ModernDeliverySpeedServiceImpl> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<NetworkClient> networkClientProvider;

  public ModernDeliverySpeedServiceImpl_Factory(Provider<ResourceProvider> resourceProvider,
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
  public ModernDeliverySpeedServiceImpl get() {
    // Values are fetched in field order, resources first and network client last, which is the
    // order in which any work done inside the providers' get methods runs.
    ResourceProvider resources = resourceProvider.get();
    AuthenticationRepository authenticationRepository = authenticationRepositoryProvider.get();
    DatastoreManager datastoreManager = datastoreManagerProvider.get();
    RemoteConfigManager remoteConfigManager = remoteConfigManagerProvider.get();
    NetworkClient networkClient = networkClientProvider.get();
    // The constructor order differs from the fetch order: network client, datastore, resources,
    // remote config, then authentication. Any reordering must follow the service constructor's
    // signature, not the field list.
    return new ModernDeliverySpeedServiceImpl(networkClient, datastoreManager, resources, remoteConfigManager, authenticationRepository);
  }
}
