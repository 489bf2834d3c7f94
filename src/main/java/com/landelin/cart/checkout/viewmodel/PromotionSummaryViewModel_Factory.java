/*
 * Supplies PromotionSummaryViewModel instances to Dagger from three stored providers. The
 * providers are queried only inside get(), so each view model receives whatever those providers
 * hand out at that moment.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a PromotionSummaryViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PromotionSummaryViewModel_Factory implements Factory<PromotionSummaryViewModel> {
  /**
   * The fields are final and set once, so one factory instance keeps asking the same three
   * providers.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public PromotionSummaryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
  }

  @Override
  public PromotionSummaryViewModel get() {
    // Argument order mirrors the view model constructor: dispatcher, then checkout repository,
    // then session repository.
    return new PromotionSummaryViewModel(ioDispatcherProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get());
  }
}
