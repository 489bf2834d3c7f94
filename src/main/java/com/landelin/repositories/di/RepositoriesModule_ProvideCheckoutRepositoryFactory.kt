/*
 * A Dagger factory that builds a CheckoutRepositoryImpl on every get() call. It gathers a
 * coroutine dispatcher, the checkout service, the performance monitor, device information, the
 * datastore and the resource provider from their providers. The factory keeps no instance, so
 * sharing depends on the binding's scope.
 */
package com.landelin.repositories.di

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.checkout.repository.CheckoutRepositoryImpl
import com.landelin.repositories.checkout.service.CheckoutService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideCheckoutRepositoryFactory(
    private val module: RepositoriesModule,
    private val dispatcherProvider: Provider<CoroutineDispatcher>,
    private val checkoutServiceProvider: Provider<CheckoutService>,
    private val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
    private val deviceInformationManagerProvider: Provider<DeviceInformationManager>,
    private val datastoreManagerProvider: Provider<DatastoreManager>,
    private val resourceProviderProvider: Provider<ResourceProvider>,
) : Factory<CheckoutRepository> {

    override fun get(): CheckoutRepository {
        // Each provider is resolved once per get(), so every repository built receives whatever
        // its providers return at that moment.
        val dispatcher: CoroutineDispatcher = dispatcherProvider.get()
        val checkoutService: CheckoutService = checkoutServiceProvider.get()
        val performanceMonitor: ApplicationPerformanceMonitor = performanceMonitorProvider.get()
        val deviceInformationManager: DeviceInformationManager = deviceInformationManagerProvider.get()
        val datastoreManager: DatastoreManager = datastoreManagerProvider.get()
        val resourceProvider: ResourceProvider = resourceProviderProvider.get()
        // The six arguments are positional and must match CheckoutRepositoryImpl's constructor
        // order, with the dispatcher first and the resource provider last.
        return CheckoutRepositoryImpl(
            dispatcher,
            checkoutService,
            performanceMonitor,
            deviceInformationManager,
            datastoreManager,
            resourceProvider
        )
    }
}
