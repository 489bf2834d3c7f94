/*
 * Produces ModernContactViewModel for Dagger from three sources: a checkout session repository
 * provider, a concrete checkout session util factory and an analytics manager provider. Each get()
 * resolves all three in order and builds a new view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp_Factory;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernContactViewModel_Factory implements Factory<ModernContactViewModel> {
  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Concrete factory rather than Provider, so get() casts its value to ModernCheckoutSessionUtil.
   */
  public final ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public ModernContactViewModel_Factory(
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final ModernContactViewModel get() {
    // No dispatcher or resource provider is passed here, unlike most of the sibling factories; the
    // argument order matches the constructor's three parameters.
    return new ModernContactViewModel(checkoutSessionRepositoryProvider.get(), (ModernCheckoutSessionUtil) checkoutSessionUtilProvider.get(), analyticsManagerProvider.get());
  }
}
