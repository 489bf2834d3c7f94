/*
 * Holds eight providers, one per DrawEntryViewModel constructor argument, and resolves them only
 * inside get(), passing the results to the constructor by position. The providers are public final
 * fields fixed at construction, so the same set serves every get().
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.pdp.repository.ProductDetailRepository;
import com.landelin.repositories.productreservation.ProductReservationRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new DrawEntryViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DrawEntryViewModel_Factory implements Factory<DrawEntryViewModel> {
  /**
   * Read first in get(); every other provider follows in declaration order.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ProductReservationRepository> productReservationRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ProductDetailRepository> productDetailRepositoryProvider;

  public final Provider<ProductAvailabilityRepository> productAvailabilityRepositoryProvider;

  public final Provider<PhoneUtils> phoneUtilsProvider;

  /**
   * Only stores the providers; no dependency is created until get(), so a failing provider shows
   * up on the first view model request.
   */
  public DrawEntryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ProductReservationRepository> productReservationRepositoryProvider, Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<ProductDetailRepository> productDetailRepositoryProvider, Provider<ProductAvailabilityRepository> productAvailabilityRepositoryProvider, Provider<PhoneUtils> phoneUtilsProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.productReservationRepositoryProvider = productReservationRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.productDetailRepositoryProvider = productDetailRepositoryProvider;
    this.productAvailabilityRepositoryProvider = productAvailabilityRepositoryProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
  }

  @Override
  public DrawEntryViewModel get() {
    // Each call asks every provider once, in the order dispatcher, analytics, reservation
    // repository, payments, resources, product detail repository, availability repository, phone
    // utils. This sequence must match the view model's constructor, and it differs from the
    // billing factory, which takes the reservation repository before analytics.
    return new DrawEntryViewModel(ioDispatcherProvider.get(), analyticsManagerProvider.get(), productReservationRepositoryProvider.get(), paymentsRepositoryProvider.get(), resourceProviderProvider.get(), productDetailRepositoryProvider.get(), productAvailabilityRepositoryProvider.get(), phoneUtilsProvider.get());
  }
}
