/*
 * Produces the ModernCheckoutService implementation from six dependencies, each read from a
 * Provider: the network client, resource provider, authentication repository, datastore manager,
 * remote config manager and bot protection manager. All reads happen in get() before the single
 * constructor call.
 */
package com.landelin.repositories.di

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.moderncheckout.service.ModernCheckoutService
import com.landelin.repositories.moderncheckout.service.ModernCheckoutServiceImpl

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_ProvideModernCheckoutServiceFactory(
  val module: RepositoriesModule,
  val networkClientProvider: Provider<NetworkClient>,
  val resourceProviderProvider: Provider<ResourceProvider>,
  val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
  val datastoreManagerProvider: Provider<DatastoreManager>,
  val remoteConfigManagerProvider: Provider<RemoteConfigManager>,
  val botProtectionManagerProvider: Provider<BotProtectionManager>,
) : Factory<ModernCheckoutService> {
  /**
   * Nothing is cached between calls. Each call reads all six providers again and returns a new
   * ModernCheckoutServiceImpl.
   */
  public override fun `get`(): ModernCheckoutService {
    val networkClient = networkClientProvider.get()
    val resourceProvider = resourceProviderProvider.get()
    val authenticationRepository = authenticationRepositoryProvider.get()
    val datastoreManager = datastoreManagerProvider.get()
    val remoteConfigManager = remoteConfigManagerProvider.get()
    val botProtectionManager = botProtectionManagerProvider.get()
    // The bot protection manager is read last but passed first. The other arguments also follow
    // the constructor's order, not the order of the reads, so reordering must be done against the
    // constructor's signature.
    return ModernCheckoutServiceImpl(botProtectionManager, networkClient, datastoreManager,
        resourceProvider, remoteConfigManager, authenticationRepository)
  }
}
