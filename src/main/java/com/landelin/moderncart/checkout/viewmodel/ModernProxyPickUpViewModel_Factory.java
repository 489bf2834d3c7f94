/*
 * Builds a ModernProxyPickUpViewModel from five Providers: a coroutine dispatcher, the checkout
 * repository, resources, email utilities and the checkout session repository. The constructor only
 * stores the providers. None of them is resolved until get() runs, and each call to get()
 * constructs a new view model.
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
public final class ModernProxyPickUpViewModel_Factory implements Factory<ModernProxyPickUpViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ModernCheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<EmailUtils> emailUtilsProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public ModernProxyPickUpViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ModernCheckoutRepository> checkoutRepositoryProvider,
      Provider<ResourceProvider> resourceProvider, Provider<EmailUtils> emailUtilsProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider) {
    // Assignment only; no provider is queried here, so a dependency that cannot be supplied fails
    // at get(), not when the factory is created.
    this.dispatcherProvider = dispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.emailUtilsProvider = emailUtilsProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
  }

  @Override
  public ModernProxyPickUpViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor-argument
    // order. If one throws, the later ones are never queried and no view model is built.
    return new ModernProxyPickUpViewModel(dispatcherProvider.get(), checkoutRepositoryProvider.get(), resourceProvider.get(), emailUtilsProvider.get(), checkoutSessionRepositoryProvider.get());
  }
}
