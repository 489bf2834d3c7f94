/*
 * Builds ShippingAddressViewModel from four deferred sources: a coroutine dispatcher, the product
 * reservation repository, analytics and resources.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.productreservation.ProductReservationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShippingAddressViewModel_Factory implements Factory<ShippingAddressViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ProductReservationRepository> productReservationRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Unlike ProductQuickViewViewModel_Factory, this factory offers no static create(), so instances
   * come only from this constructor, which takes all four providers.
   */
  public ShippingAddressViewModel_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ProductReservationRepository> productReservationRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.productReservationRepositoryProvider = productReservationRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  /**
   * Every call builds a new ShippingAddressViewModel, reading dispatcher, repository,
   * analytics and resources once each, in the constructor's order.
   */
  @Override
  public ShippingAddressViewModel get() {
    // The argument types all differ, so a reordering would fail to compile rather than mix up
    // dependencies.
    return new ShippingAddressViewModel(dispatcherProvider.get(), productReservationRepositoryProvider.get(), analyticsManagerProvider.get(), resourceProviderProvider.get());
  }

}
