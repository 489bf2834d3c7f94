/*
 * Supplies CurbsideViewModel instances to Dagger by resolving the view model's three dependencies
 * from providers at each request.
 */
package com.landelin.shop.bopisonmyway.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.repositories.account.repository.OrdersRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new CurbsideViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CurbsideViewModel_Factory implements Factory<CurbsideViewModel> {
  /**
   * Providers are stored unresolved, and nothing is fetched until get() runs.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<OrdersRepository> ordersRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Called by the component with one provider per constructor dependency.
   */
  public CurbsideViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<OrdersRepository> ordersRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CurbsideViewModel get() {
    // Argument order must match the CurbsideViewModel constructor: dispatcher, orders repository,
    // then analytics manager. Each provider's own get() decides whether a dependency is shared or
    // new.
    return new CurbsideViewModel(ioDispatcherProvider.get(), ordersRepositoryProvider.get(), analyticsManagerProvider.get());
  }
}
