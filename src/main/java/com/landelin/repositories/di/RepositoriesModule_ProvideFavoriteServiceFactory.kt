/*
 * Builds a new FavoriteServiceImpl on every get() call from four injected Providers. The container
 * creates this Factory once with those Providers. After that, each get() call resolves all four
 * and passes the results to the constructor, and no instance is cached here.
 */
package com.landelin.repositories.di

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.product.services.FavoriteService
import com.landelin.repositories.product.services.FavoriteServiceImpl
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideFavoriteServiceFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val networkClient: Provider<NetworkClient>,
    @JvmField val botProtectionManager: Provider<BotProtectionManager>,
    @JvmField val authenticationRepository: Provider<AuthenticationRepository>
) : Factory<FavoriteService> {
  override fun get(): FavoriteService {
    // Providers are resolved in declaration order before building the service
    val provider = resourceProvider.get()
    val client = networkClient.get()
    val manager = botProtectionManager.get()
    val repository = authenticationRepository.get()
    // The constructor takes the bot protection manager first, then the client, resources and
    // authentication repository. That differs from the order the Providers are resolved in above,
    // so keep this argument list matched to FavoriteServiceImpl's parameters whenever either side
    // changes.
    return FavoriteServiceImpl(manager, client, provider, repository)
  }
}
