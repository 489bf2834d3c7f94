/*
 * Assembles a ModernCartRepositoryImpl from eight dependencies whenever Dagger asks this
 * Factory<ModernCartRepository> for one. Six of them come through Provider interfaces. The
 * estimate-delivery-date service and the location translator come from concrete factory classes,
 * and their results are cast to the types the constructor takes. The values are read in one order
 * and passed in another, so the constructor call is where argument positions matter.
 */
package com.landelin.repositories.di

import com.landelin.core.di.CoreModule_GetLocationTranslatorFactory
import com.landelin.core.location.LocationTranslator
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.service.CartServices
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.moderncart.repository.ModernCartRepository
import com.landelin.repositories.moderncart.repository.ModernCartRepositoryImpl
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_GetModernCartRepositoryFactory(
  val module: RepositoriesModule,
  val cartServicesProvider: Provider<CartServices>,
  val datastoreManagerProvider: Provider<DatastoreManager>,
  val resourceProviderProvider: Provider<ResourceProvider>,
  val performanceMonitorProvider: Provider<ApplicationPerformanceMonitor>,
  val deliveryZipcodeRepositoryProvider: Provider<DeliveryZipcodeRepository>,
  val modernEstimateDeliveryDateServiceProvider: RepositoriesModule_ProvideModernEstimatedDeliveryDateServiceFactory,
  val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
  val locationTranslatorProvider: CoreModule_GetLocationTranslatorFactory,
) : Factory<ModernCartRepository> {
  /**
   * Each call resolves every dependency again and returns a new ModernCartRepositoryImpl; nothing
   * is cached here.
   */
  public override fun `get`(): ModernCartRepository {
    val cartServices = cartServicesProvider.get()
    val datastoreManager = datastoreManagerProvider.get()
    val resourceProvider = resourceProviderProvider.get()
    val performanceMonitor = performanceMonitorProvider.get()
    val deliveryZipcodeRepository = deliveryZipcodeRepositoryProvider.get()
    // The checkout repository factory reads this service from the same factory class. A result of
    // any other type fails the cast with ClassCastException.
    val modernEstimateDeliveryDateService =
        modernEstimateDeliveryDateServiceProvider.get() as ModernEstimateDeliveryDateService
    val featureFlagRepository = featureFlagRepositoryProvider.get()
    // Same cast pattern as above, applied to the core location translator factory.
    val locationTranslator = locationTranslatorProvider.get() as LocationTranslator
    // The delivery-date service is passed before the zipcode repository, the reverse of the order
    // in which they were read. Keep this call in line with the constructor's parameters, not with
    // the reads above.
    return ModernCartRepositoryImpl(cartServices, datastoreManager, resourceProvider,
        performanceMonitor, modernEstimateDeliveryDateService, deliveryZipcodeRepository,
        featureFlagRepository, locationTranslator)
  }
}
