/*
 * Dagger factory for DeliverySpeedViewModel. The repository dependency arrives as a
 * DeliverySpeedRepositoryImpl_Factory stored in a raw Provider field, while the checkout session
 * repository, analytics manager and dispatcher come as typed providers. get builds a new
 * repository through that factory on every call, which in turn gets its service from its own
 * factory. It casts the repository to the DeliverySpeedRepository interface and passes it first,
 * with the dispatcher last.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.cart.checkout.interfaces.DeliverySpeedRepository;
import com.landelin.cart.checkout.repository.DeliverySpeedRepositoryImpl_Factory;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeliverySpeedViewModel_Factory implements Factory<DeliverySpeedViewModel> {
  /**
   * Raw type, so get returns Object here and the call site needs a cast. The field is final and
   * only set from the constructor argument.
   */
  public final Provider deliverySpeedRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DeliverySpeedViewModel_Factory(
      DeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryProvider,
      Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.deliverySpeedRepositoryProvider = deliverySpeedRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeliverySpeedViewModel get() {
    // The cast throws ClassCastException if the built repository does not implement
    // DeliverySpeedRepository.
    return new DeliverySpeedViewModel((DeliverySpeedRepository) deliverySpeedRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), analyticsManagerProvider.get(), dispatcherProvider.get());
  }
}
