/*
 * Creates a ProductDetailServiceImp from the injected network client and resource provider,
 * returning a new instance from each get() call.
 */
package com.landelin.repositories.di

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.pdp.service.ProductDetailService
import com.landelin.repositories.pdp.service.ProductDetailServiceImp
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideProductDetailServiceFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val networkClient: Provider<NetworkClient>
) : Factory<ProductDetailService> {
  override fun get(): ProductDetailService {
    val provider = resourceProvider.get()
    val client = networkClient.get()
    // The service takes the client first and resources second. That is the reverse of the order in
    // which the two are declared and resolved above.
    return ProductDetailServiceImp(client, provider)
  }
}
