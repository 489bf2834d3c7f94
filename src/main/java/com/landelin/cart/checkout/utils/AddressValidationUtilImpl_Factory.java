/*
 * Dagger factory for AddressValidationUtilImpl. It holds providers for a resource provider, the
 * checkout session repository, the checkout session util and the account repository. get resolves
 * all four providers at call time and passes the results, in that order, to a new
 * AddressValidationUtilImpl, so nothing is cached between calls.
 */
package com.landelin.cart.checkout.utils;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressValidationUtilImpl_Factory implements Factory<AddressValidationUtilImpl> {
  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public AddressValidationUtilImpl_Factory(Provider<ResourceProvider> resourceProviderProvider,
      Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<CheckoutSessionUtil> checkoutSessionUtilProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AddressValidationUtilImpl get() {
    // Each provider is asked again here, so whether the repositories and util are shared across
    // instances is decided by those providers, not by this factory.
    return new AddressValidationUtilImpl(resourceProviderProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), accountRepositoryProvider.get());
  }
}
