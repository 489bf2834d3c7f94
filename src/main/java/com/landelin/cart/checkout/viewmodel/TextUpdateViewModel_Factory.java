/*
 * Supplies TextUpdateViewModel instances to Dagger from five stored providers. It queries them
 * only inside get(), so each view model gets whatever the providers return at that call.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.utils.PhoneUtils;
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a TextUpdateViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TextUpdateViewModel_Factory implements Factory<TextUpdateViewModel> {
  /**
   * The fields are final and set once, so one factory instance keeps asking the same five
   * providers.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ExternalCommsRepository> externalCommsRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<PhoneUtils> phoneNumberValidatorProvider;

  /**
   * Only stores the providers; resolution waits until get().
   */
  public TextUpdateViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ExternalCommsRepository> externalCommsRepositoryProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<PhoneUtils> phoneNumberValidatorProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.externalCommsRepositoryProvider = externalCommsRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.phoneNumberValidatorProvider = phoneNumberValidatorProvider;
  }

  @Override
  public TextUpdateViewModel get() {
    // Order must match the view model constructor: dispatcher, external-comms repository, session
    // repository, resource provider, then phone utils. All five types differ, so a mismatch fails
    // to compile instead of passing one dependency where another belongs.
    return new TextUpdateViewModel(ioDispatcherProvider.get(), externalCommsRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), resourceProviderProvider.get(), phoneNumberValidatorProvider.get());
  }
}
