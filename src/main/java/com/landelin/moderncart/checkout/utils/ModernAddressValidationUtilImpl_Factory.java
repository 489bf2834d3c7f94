/*
 * Creates a ModernAddressValidationUtilImpl on each get call from resources, the checkout session
 * repository, a checkout session utility and the account repository. Three inputs arrive as
 * Provider interfaces, while the session utility comes from the concrete
 * ModernCheckoutSessionUtilImp_Factory, whose get builds a new utility each time, so every
 * validation util receives its own session utility instance.
 */
package com.landelin.moderncart.checkout.utils;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModernAddressValidationUtilImpl_Factory implements Factory<ModernAddressValidationUtilImpl> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  // Held as the concrete factory type, so get here goes straight to that factory's constructor
  // call and returns a new ModernCheckoutSessionUtilImp every time.
  public final ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public ModernAddressValidationUtilImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      ModernCheckoutSessionUtilImp_Factory checkoutSessionUtil,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.resourceProvider = resourceProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtil;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ModernAddressValidationUtilImpl get() {
    return new ModernAddressValidationUtilImpl(resourceProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), accountRepositoryProvider.get());
  }
}
