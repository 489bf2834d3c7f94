/*
 * Dagger factory that builds an OrderDetailsViewModel from four providers held in fields: a
 * coroutine dispatcher, the orders repository, a resource provider and the analytics manager. The
 * constructor only stores the providers and resolves none of them. get asks each provider once and
 * constructs a new view model, so every call yields a distinct instance.
 */
package com.landelin.account.orders.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.OrdersRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<OrdersRepository> ordersRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public OrderDetailsViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // Dependencies are resolved left to right at this moment, so a provider that throws stops
    // construction before the view model exists.
    return new OrderDetailsViewModel(dispatcherProvider.get(), ordersRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get());
  }
}
