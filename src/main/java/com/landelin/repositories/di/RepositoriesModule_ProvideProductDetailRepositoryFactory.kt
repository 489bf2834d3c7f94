/*
 * Assembles a ProductDetailRepositoryImp from seven injected dependencies: the product detail
 * service, the store and product reservation repositories, feature flags, resources, performance
 * monitoring and ratings. Each get() call asks every Provider once and builds a fresh repository,
 * and this Factory keeps no instance of its own.
 */
package com.landelin.repositories.di

import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.pdp.repository.ProductDetailRepository
import com.landelin.repositories.pdp.repository.ProductDetailRepositoryImp
import com.landelin.repositories.pdp.service.ProductDetailService
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.store.StoreRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideProductDetailRepositoryFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val productDetailService: Provider<ProductDetailService>,
    @JvmField val storeRepository: Provider<StoreRepository>,
    @JvmField val productReservationRepository: Provider<ProductReservationRepository>,
    @JvmField val featureFlagRepository: Provider<FeatureFlagRepository>,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val performanceMonitor: Provider<ApplicationPerformanceMonitor>,
    @JvmField val productRatingsManager: Provider<ProductRatingsManager>
) : Factory<ProductDetailRepository> {
  /**
   * Arguments are passed positionally in the same order as the Provider fields are declared, and
   * they are resolved left to right. Adding a constructor parameter therefore needs a Provider
   * field and a matching get() call at the same position, or the values will land in the wrong
   * slots whenever two parameters share a type.
   */
  override fun get(): ProductDetailRepository = ProductDetailRepositoryImp(
      productDetailService.get(), storeRepository.get(), productReservationRepository.get(),
      featureFlagRepository.get(), resourceProvider.get(), performanceMonitor.get(),
      productRatingsManager.get())
}
