/*
 * Builds ReservationCreditCardViewModel from a coroutine dispatcher, analytics and the product
 * reservation repository, keeping each as a Provider until get() is called.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.repositories.productreservation.ProductReservationRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new ReservationCreditCardViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ReservationCreditCardViewModel_Factory implements Factory<ReservationCreditCardViewModel> {
  /**
   * Its binding, not this factory, decides which CoroutineDispatcher the view model receives.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ProductReservationRepository> productReservationRepositoryProvider;

  public ReservationCreditCardViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ProductReservationRepository> productReservationRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.productReservationRepositoryProvider = productReservationRepositoryProvider;
  }

  @Override
  public ReservationCreditCardViewModel get() {
    // Reads the three providers once per call in constructor order, dispatcher first. All three
    // types differ, so a misordering would not compile, and a provider that throws leaves no view
    // model built.
    return new ReservationCreditCardViewModel(ioDispatcherProvider.get(), analyticsManagerProvider.get(), productReservationRepositoryProvider.get());
  }
}
