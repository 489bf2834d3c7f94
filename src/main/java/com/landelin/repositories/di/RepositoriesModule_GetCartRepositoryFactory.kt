/*
 * A Dagger factory that builds a CartRepositoryImpl each time get() is called. It pulls the cart
 * services, datastore, resource provider and performance monitor from their providers and passes
 * them positionally. The factory caches nothing itself, so whether repeated calls share one
 * repository depends on how the binding is scoped.
 */
package com.landelin.repositories.di

import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.cart.repository.CartRepositoryImpl
import com.landelin.repositories.cart.service.CartServices
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetCartRepositoryFactory(
    private val module: RepositoriesModule,
    private val cartServicesProvider: Provider<CartServices>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val resourceProviderProvider: Provider<ResourceProvider>,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
) : Factory<CartRepository> {

    /**
     * Each Provider.get() may return a fresh or a shared instance, depending on that dependency's
     * own binding.
     */
    override fun get(): CartRepository {
        val cartServices: CartServices = cartServicesProvider.get()
        val datastoreManager: DatastoreManager = datastoreManagerProvider.get()
        val resourceProvider: ResourceProvider = resourceProviderProvider.get()
        val performanceMonitor: ApplicationPerformanceMonitor = performanceMonitorProvider.get()
        // The arguments are positional and must stay in CartRepositoryImpl's constructor order.
        return CartRepositoryImpl(cartServices, datastoreManager, resourceProvider, performanceMonitor)
    }
}
