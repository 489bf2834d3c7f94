/*
 * Builds the ModernEstimateDeliveryDateService implementation from five dependencies supplied by
 * providers. The cart and checkout repository factories both hold this class directly as their
 * delivery-date service source and cast what its get() returns.
 */
package com.landelin.repositories.di

import com.landelin.core.network.NetworkClient
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateServiceImpl

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory(
  val module: RepositoriesModule,
  val resourceProviderProvider: Provider<ResourceProvider>,
  val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
  val datastoreManagerProvider: Provider<DatastoreManager>,
  val remoteConfigManagerProvider: Provider<RemoteConfigManager>,
  val networkClientProvider: Provider<NetworkClient>,
) : Factory<ModernEstimateDeliveryDateService> {
  /**
   * Reads the resource provider first and the network client last. Each call creates a new
   * ModernEstimateDeliveryDateServiceImpl.
   */
  public override fun `get`(): ModernEstimateDeliveryDateService {
    val resourceProvider = resourceProviderProvider.get()
    val authenticationRepository = authenticationRepositoryProvider.get()
    val datastoreManager = datastoreManagerProvider.get()
    val remoteConfigManager = remoteConfigManagerProvider.get()
    val networkClient = networkClientProvider.get()
    // The network client leads the constructor arguments and the authentication repository closes
    // them, an order unrelated to the reads above.
    return ModernEstimateDeliveryDateServiceImpl(networkClient, datastoreManager, resourceProvider,
        remoteConfigManager, authenticationRepository)
  }
}
