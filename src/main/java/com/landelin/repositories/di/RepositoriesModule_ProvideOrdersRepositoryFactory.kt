/*
 * Produces an OrdersRepositoryImp whose coroutine dispatcher and time zone come from fixed sources
 * rather than from the container. Only resources, the orders service and the performance monitor
 * are injected.
 */
package com.landelin.repositories.di

import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.OrdersRepository
import com.landelin.repositories.account.repository.OrdersRepositoryImp
import com.landelin.repositories.account.service.OrdersService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.time.ZoneId
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideOrdersRepositoryFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val ordersService: Provider<OrdersService>,
    @JvmField val performanceMonitor: Provider<ApplicationPerformanceMonitor>
) : Factory<OrdersRepository> {
  /**
   * ZoneId.systemDefault() is read on each get() call, so every new repository receives the
   * default zone current at its own construction. Dispatchers.IO is passed directly, so this
   * Factory offers no way to substitute another dispatcher.
   */
  override fun get(): OrdersRepository = OrdersRepositoryImp(Dispatchers.IO, resourceProvider.get(),
      ordersService.get(), performanceMonitor.get(), ZoneId.systemDefault())
}
