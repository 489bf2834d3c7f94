/*
 * Provides StoreRepository by resolving ten Providers and handing the results to a static builder
 * that returns the concrete StoreRepositoryImp. Splitting the work this way lets code that already
 * holds the dependency instances call provideStoreRepository directly, while get() serves the
 * Provider-based path. Unlike the orders Factory, the coroutine dispatcher here comes from the
 * container, so whoever binds it decides which dispatcher the repository is given.
 */
package com.landelin.repositories.di

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.tracker.InStoreTracker
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.inventory.service.ProductAvailabilityService
import com.landelin.repositories.store.StoreLocalDataSource
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.store.StoreRepositoryImp
import com.landelin.repositories.store.StoreService
import com.landelin.repositories.store.cache.StoreMapCacheManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideStoreRepositoryFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val coroutineDispatcher: Provider<CoroutineDispatcher>,
    @JvmField val storeService: Provider<StoreService>,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val storeLocalDataSource: Provider<StoreLocalDataSource>,
    @JvmField val analyticsManager: Provider<AnalyticsManager>,
    @JvmField val featureFlagRepository: Provider<FeatureFlagRepository>,
    @JvmField val performanceMonitor: Provider<ApplicationPerformanceMonitor>,
    @JvmField val inStoreTracker: Provider<InStoreTracker>,
    @JvmField val productAvailabilityService: Provider<ProductAvailabilityService>,
    @JvmField val storeMapCacheManager: Provider<StoreMapCacheManager>
) : Factory<StoreRepository> {
  /**
   * get() widens the StoreRepositoryImp result to StoreRepository. The Providers are resolved left
   * to right in declaration order, dispatcher first and map cache manager last, and any one that
   * throws stops the chain before the repository is constructed.
   */
  override fun get(): StoreRepository = provideStoreRepository(module, coroutineDispatcher.get(),
      storeService.get(), resourceProvider.get(), storeLocalDataSource.get(), analyticsManager.get(),
      featureFlagRepository.get(), performanceMonitor.get(), inStoreTracker.get(),
      productAvailabilityService.get(), storeMapCacheManager.get())

  companion object {
    @JvmStatic
    fun provideStoreRepository(
      module: RepositoriesModule,
      coroutineDispatcher: CoroutineDispatcher,
      storeService: StoreService,
      resourceProvider: ResourceProvider,
      storeLocalDataSource: StoreLocalDataSource,
      analyticsManager: AnalyticsManager,
      featureFlagRepository: FeatureFlagRepository,
      performanceMonitor: ApplicationPerformanceMonitor,
      inStoreTracker: InStoreTracker,
      productAvailabilityService: ProductAvailabilityService,
      storeMapCacheManager: StoreMapCacheManager
    ): StoreRepositoryImp = StoreRepositoryImp(coroutineDispatcher,
        storeService, resourceProvider, storeLocalDataSource, analyticsManager, featureFlagRepository,
        performanceMonitor, inStoreTracker, productAvailabilityService, storeMapCacheManager)
  }
}
