/*
 * Builds PaypalViewModel objects from nine dependencies fixed at construction. Seven arrive as
 * Provider objects. Two arrive as concrete factory objects for the checkout session utility and
 * the delivery speed repository. Each get call asks the two factories for values first, casts them
 * to the interface types the view model takes, then queries the providers while building the
 * argument list. The arguments must follow the view model constructor's order.
 */
package com.landelin.cart.viewmodel;

import com.landelin.cart.checkout.interfaces.DeliverySpeedRepository;
import com.landelin.cart.checkout.repository.DeliverySpeedRepositoryImpl_Factory;
import com.landelin.cart.checkout.utils.CheckoutSessionUtil;
import com.landelin.cart.checkout.utils.CheckoutSessionUtilImp_Factory;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.paypal.PaypalRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaypalViewModel_Factory implements Factory<PaypalViewModel> {
  public final Provider<PaypalRepository> paypalRepositoryProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Held as its concrete factory type instead of a Provider, so get() below casts its result to
   * CheckoutSessionUtil.
   */
  public final CheckoutSessionUtilImp_Factory checkoutSessionUtilImplFactory;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  /**
   * Also a concrete factory rather than a Provider, and its result is cast to
   * DeliverySpeedRepository in get().
   */
  public final DeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryImplFactory;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PaypalViewModel_Factory(Provider<PaypalRepository> paypalRepositoryProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider,
      CheckoutSessionUtilImp_Factory checkoutSessionUtilImplFactory,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      DeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryImplFactory,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.paypalRepositoryProvider = paypalRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilImplFactory = checkoutSessionUtilImplFactory;
    this.resourceProviderProvider = resourceProviderProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.deliverySpeedRepositoryImplFactory = deliverySpeedRepositoryImplFactory;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PaypalViewModel get() {
    // Throws ClassCastException if the factory's result does not implement CheckoutSessionUtil.
    // The factory is asked again on every get call.
    CheckoutSessionUtil checkoutSessionUtil = (CheckoutSessionUtil) checkoutSessionUtilImplFactory.get();
    // Same cast rule: the value must implement DeliverySpeedRepository or this call fails before
    // any provider is read.
    DeliverySpeedRepository deliverySpeedRepository = (DeliverySpeedRepository) deliverySpeedRepositoryImplFactory.get();
    // Java evaluates these arguments left to right, so the PayPal repository provider is queried
    // first and the dispatcher provider last.
    return new PaypalViewModel(paypalRepositoryProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtil, resourceProviderProvider.get(), featureFlagRepositoryProvider.get(), paymentsRepositoryProvider.get(), deliverySpeedRepository, dispatcherProvider.get());
  }
}
