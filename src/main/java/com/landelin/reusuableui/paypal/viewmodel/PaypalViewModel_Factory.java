package com.landelin.reusuableui.paypal.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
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
  private final Provider<PaypalRepository> paypalRepositoryProvider;

  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  private final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  private final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PaypalViewModel_Factory(Provider<PaypalRepository> paypalRepositoryProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<CheckoutSessionUtil> checkoutSessionUtilProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.paypalRepositoryProvider = paypalRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.resourceProvider = resourceProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PaypalViewModel get() {
    return newInstance(paypalRepositoryProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), resourceProvider.get(), featureFlagRepositoryProvider.get(), paymentsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static PaypalViewModel_Factory create(Provider<PaypalRepository> paypalRepositoryProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<CheckoutSessionUtil> checkoutSessionUtilProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PaypalViewModel_Factory(paypalRepositoryProvider, checkoutRepositoryProvider, checkoutSessionRepositoryProvider, checkoutSessionUtilProvider, resourceProvider, featureFlagRepositoryProvider, paymentsRepositoryProvider, dispatcherProvider);
  }

  public static PaypalViewModel newInstance(PaypalRepository paypalRepository,
      CheckoutRepository checkoutRepository, CheckoutSessionRepository checkoutSessionRepository,
      CheckoutSessionUtil checkoutSessionUtil, ResourceProvider resourceProvider,
      FeatureFlagRepository featureFlagRepository, PaymentsRepository paymentsRepository,
      CoroutineDispatcher dispatcher) {
    return new PaypalViewModel(paypalRepository, checkoutRepository, checkoutSessionRepository, checkoutSessionUtil, resourceProvider, featureFlagRepository, paymentsRepository, dispatcher);
  }
}
