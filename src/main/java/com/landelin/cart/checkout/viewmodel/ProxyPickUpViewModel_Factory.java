/*
 * Supplies ProxyPickUpViewModel instances to Dagger from five stored providers. It queries them
 * only inside get(), so every view model gets whatever each provider returns at that call, shared
 * or new.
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
 * Builds a ProxyPickUpViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProxyPickUpViewModel_Factory implements Factory<ProxyPickUpViewModel> {
  /**
   * The fields are final and set once, so one factory instance keeps asking the same five
   * providers.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<EmailUtils> emailUtilsProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public ProxyPickUpViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<EmailUtils> emailUtilsProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.emailUtilsProvider = emailUtilsProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
  }

  @Override
  public ProxyPickUpViewModel get() {
    // Order must match the view model constructor: dispatcher, checkout repository, resource
    // provider, email utils, session repository. Each argument has a distinct type, so a mismatch
    // with the constructor fails to compile rather than handing one dependency where another
    // belongs.
    return new ProxyPickUpViewModel(ioDispatcherProvider.get(), checkoutRepositoryProvider.get(), resourceProviderProvider.get(), emailUtilsProvider.get(), checkoutSessionRepositoryProvider.get());
  }
}
