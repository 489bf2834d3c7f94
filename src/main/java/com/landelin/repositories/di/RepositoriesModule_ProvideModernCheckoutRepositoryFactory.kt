/*
 * Wires a ModernCheckoutRepositoryImpl from eight inputs: a coroutine dispatcher, the checkout and
 * delivery-date services, a performance monitor, device information, the datastore manager, a
 * resource provider and the feature flag repository. Three inputs come from concrete factory
 * classes instead of Provider interfaces. Two of those results are cast, while the dispatcher is
 * checked through its declared type. get() reads every input first and then makes a single
 * constructor call.
 */
package com.landelin.repositories.di

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.di.CoreModule_GetDeviceInformationManagerFactory
import com.landelin.core.di.CoreModule_GetIODispatcherFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepositoryImpl
import com.landelin.repositories.moderncheckout.service.ModernCheckoutService
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_ProvideModernCheckoutRepositoryFactory(
  val module: RepositoriesModule,
  val ioDispatcherProvider: CoreModule_GetIODispatcherFactory,
  val checkoutServiceProvider: Provider<ModernCheckoutService>,
  val estimateDeliveryDateServiceProvider: RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory,
  val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
  val deviceInformationManagerProvider: CoreModule_GetDeviceInformationManagerFactory,
  val datastoreManagerProvider: Provider<DatastoreManager>,
  val resourceProviderProvider: Provider<ResourceProvider>,
  val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
) : Factory<ModernCheckoutRepository> {
  /**
   * Constructs a new repository on every call; nothing is cached between calls.
   */
  public override fun `get`(): ModernCheckoutRepository {
    // The dispatcher is resolved first and is also the first constructor argument. It is read
    // through the core IO-dispatcher factory's get().
    val dispatcher: CoroutineDispatcher =
        ioDispatcherProvider.get()
    val checkoutService = checkoutServiceProvider.get()
    // The cart repository factory reads this service from the same factory class. The cast fails
    // with ClassCastException if the result is not a ModernEstimateDeliveryDateService.
    val estimateDeliveryDateService =
        estimateDeliveryDateServiceProvider.get() as ModernEstimateDeliveryDateService
    val performanceMonitor = performanceMonitorProvider.get()
    // Same cast pattern as the delivery-date service, applied to the core device information
    // factory.
    val deviceInformationManager = deviceInformationManagerProvider.get() as DeviceInformationManager
    val datastoreManager = datastoreManagerProvider.get()
    val resourceProvider = resourceProviderProvider.get()
    val featureFlagRepository = featureFlagRepositoryProvider.get()
    // Here the read order matches the constructor's parameter order. Adding a dependency means
    // updating the constructor field list, the reads and this call together.
    return ModernCheckoutRepositoryImpl(dispatcher, checkoutService, estimateDeliveryDateService,
        performanceMonitor, deviceInformationManager, datastoreManager, resourceProvider,
        featureFlagRepository)
  }
}
