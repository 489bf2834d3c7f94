/*
 * Holds one provider per BillingAddressViewModel constructor argument and asks each for its value
 * only when get() runs, not at construction.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.productreservation.ProductReservationRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new BillingAddressViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class BillingAddressViewModel_Factory implements Factory<BillingAddressViewModel> {
  /**
   * Final and public, so the providers are fixed once the factory is built.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ProductReservationRepository> productReservationRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Only stores the four providers; nothing is fetched here, so a provider that fails surfaces
   * only on the first get().
   */
  public BillingAddressViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ProductReservationRepository> productReservationRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.productReservationRepositoryProvider = productReservationRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public BillingAddressViewModel get() {
    // Each get() queries every provider once, in constructor order: dispatcher, reservation
    // repository, analytics, resources. How far a dependency is shared depends on what each
    // provider returns.
    return new BillingAddressViewModel(ioDispatcherProvider.get(), productReservationRepositoryProvider.get(), analyticsManagerProvider.get(), resourceProviderProvider.get());
  }
}
