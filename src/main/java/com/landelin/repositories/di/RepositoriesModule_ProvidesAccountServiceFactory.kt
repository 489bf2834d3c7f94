/*
 * Builds an AccountServiceImp from network, resource, authentication and bot protection
 * dependencies, creating a new service on each get() call.
 */
package com.landelin.repositories.di

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.service.AccountService
import com.landelin.repositories.account.service.AccountServiceImp
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvidesAccountServiceFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val networkClient: Provider<NetworkClient>,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val authenticationRepository: Provider<AuthenticationRepository>,
    @JvmField val botProtectionManager: Provider<BotProtectionManager>
) : Factory<AccountService> {
  /**
   * All four Providers are resolved in field order before the constructor runs, so a failure in
   * any of them means no service is created.
   */
  override fun get(): AccountService {
    val client = networkClient.get()
    val provider = resourceProvider.get()
    val repository = authenticationRepository.get()
    val manager = botProtectionManager.get()
    // The constructor expects the bot protection manager first and the client second, which
    // differs from the resolution order above. This is the same argument layout
    // FavoriteServiceImpl uses.
    return AccountServiceImp(manager, client, provider, repository)
  }
}
