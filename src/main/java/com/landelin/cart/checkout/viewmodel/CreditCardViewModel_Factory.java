/*
 * Creates CreditCardViewModel instances for Dagger from five held providers. The constructor only
 * stores the providers and get() resolves them, so building the factory creates none of the
 * dependencies.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a CreditCardViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreditCardViewModel_Factory implements Factory<CreditCardViewModel> {
  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Only stores the providers and calls none of them. A null argument is kept as it is and
   * surfaces as a NullPointerException at the first get().
   */
  public CreditCardViewModel_Factory(Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public CreditCardViewModel get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are not asked and no view model is built. Whatever a provider returns, a shared instance
    // or a new one, is passed on unchecked.
    return new CreditCardViewModel(checkoutSessionRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), authenticationRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }
}
