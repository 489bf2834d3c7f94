/*
 * Holds five providers for AddGiftCardViewModel's dependencies and resolves none of them until
 * get() is called, so building or injecting the factory itself never touches the repositories, the
 * dispatcher or analytics.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a AddGiftCardViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddGiftCardViewModel_Factory implements Factory<AddGiftCardViewModel> {
  /**
   * Whether each call yields the same dispatcher or a new one is decided by the binding behind
   * this provider, not by the factory.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores the providers as given, with no null check; a null provider only surfaces as an
   * exception when get() dereferences it.
   */
  public AddGiftCardViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AddGiftCardViewModel get() {
    // Provider lookups happen here, at build time, left to right; if one throws, the later
    // providers are never asked and no view model is returned.
    return new AddGiftCardViewModel(ioDispatcherProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get());
  }
}
