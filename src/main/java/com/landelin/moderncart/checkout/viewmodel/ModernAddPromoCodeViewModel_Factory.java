/*
 * Builds a ModernAddPromoCodeViewModel for Dagger from five injected providers: a coroutine
 * dispatcher, the checkout and checkout-session repositories, a resource provider and an analytics
 * manager. The constructor only stores the providers, so nothing is resolved until get() runs, and
 * each get() call queries every provider again and returns a new view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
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
public final class ModernAddPromoCodeViewModel_Factory implements Factory<ModernAddPromoCodeViewModel> {
  /**
   * Set once in the constructor and never reassigned, like every provider field here; a null value
   * is not rejected on entry and only fails when get() dereferences it.
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ModernCheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public ModernAddPromoCodeViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ModernCheckoutRepository> checkoutRepositoryProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final ModernAddPromoCodeViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order; if one throws, the providers after it are not called and no
    // view model is created.
    return new ModernAddPromoCodeViewModel(dispatcherProvider.get(), checkoutRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get());
  }
}
