/*
 * Creates a SearchProductServiceImpl from a network client and resources, in the same shape as the
 * product detail service Factory. Both Providers are resolved, then a new service is constructed
 * each time get() is called.
 */
package com.landelin.repositories.di

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.search.service.SearchProductService
import com.landelin.repositories.search.service.SearchProductServiceImpl
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideSearchProductServiceFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val networkClient: Provider<NetworkClient>
) : Factory<SearchProductService> {
  override fun get(): SearchProductService {
    val provider = resourceProvider.get()
    val client = networkClient.get()
    // The client goes first and resources second, matching SearchProductServiceImpl's parameter
    // order rather than the field order.
    return SearchProductServiceImpl(client, provider)
  }
}
