/*
 * Builds ModernGiftMessageViewModel for Dagger from five Providers: a dispatcher, email utilities,
 * resources, and the checkout and checkout-session repositories. No source needs a cast, and each
 * get() queries every provider once and returns a new view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.EmailUtils;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernGiftMessageViewModel_Factory implements Factory<ModernGiftMessageViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the EmailUtils instance, which is the only dependency here that no other factory in
   * this package takes.
   */
  public final Provider<EmailUtils> emailUtilsProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ModernCheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public ModernGiftMessageViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<EmailUtils> emailUtilsProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ModernCheckoutRepository> checkoutRepositoryProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.emailUtilsProvider = emailUtilsProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
  }

  @Override
  public final ModernGiftMessageViewModel get() {
    // Providers are called in constructor order; a failure in any get() stops construction before
    // the later providers are queried.
    return new ModernGiftMessageViewModel(dispatcherProvider.get(), emailUtilsProvider.get(), resourceProviderProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get());
  }
}
