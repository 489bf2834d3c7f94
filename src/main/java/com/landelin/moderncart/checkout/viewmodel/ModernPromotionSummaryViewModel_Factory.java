/*
 * Creates ModernPromotionSummaryViewModel for Dagger from three Providers: a dispatcher, the
 * checkout repository and the checkout session repository. The constructor stores them, and each
 * get() resolves all three in that order and returns a new view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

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
public final class ModernPromotionSummaryViewModel_Factory implements Factory<ModernPromotionSummaryViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ModernCheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public ModernPromotionSummaryViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ModernCheckoutRepository> checkoutRepositoryProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
  }

  @Override
  public final ModernPromotionSummaryViewModel get() {
    // The arguments follow the constructor order of dispatcher, checkout repository and then
    // session repository; a null provider surfaces here as a NullPointerException rather than at
    // factory construction.
    return new ModernPromotionSummaryViewModel(dispatcherProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get());
  }
}
