/*
 * Dagger factory for ContactViewModel. It stores providers for a coroutine dispatcher, the
 * checkout repository, the checkout session repository, the checkout session util and the
 * analytics manager. get resolves every provider at call time and passes the results in
 * constructor order, so each call returns a new view model.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public ContactViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<CheckoutSessionUtil> checkoutSessionUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ContactViewModel get() {
    // The checkout session repository and the checkout session util come from separate providers.
    // The view model sees shared instances only if those providers themselves return shared ones.
    return new ContactViewModel(dispatcherProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), analyticsManagerProvider.get());
  }
}
