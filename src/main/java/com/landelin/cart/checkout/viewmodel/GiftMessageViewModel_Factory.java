/*
 * Creates GiftMessageViewModel instances from five held providers, resolving none of them until
 * get() is called.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.EmailUtils;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a GiftMessageViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftMessageViewModel_Factory implements Factory<GiftMessageViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<EmailUtils> emailUtilsProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Only stores the providers; none is called here.
   */
  public GiftMessageViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<EmailUtils> emailUtilsProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.emailUtilsProvider = emailUtilsProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
  }

  @Override
  public GiftMessageViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws stops the providers after
    // it from being asked. Each result goes to the view model unchecked.
    return new GiftMessageViewModel(ioDispatcherProvider.get(), emailUtilsProvider.get(), resourceProviderProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get());
  }
}
