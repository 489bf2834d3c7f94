/*
 * Creates ModernAddressViewModel instances for Dagger from eight dependency sources, including the
 * checkout session repository, the athlete management and authentication repositories, and the
 * address validation util. Six sources are Providers, and the session util and validation util are
 * concrete factory objects whose results are cast to their interfaces. The constructor only
 * records the sources, and get() resolves all eight on every call and passes them to a new view
 * model in a fixed order.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.moderncart.checkout.utils.ModernAddressValidationUtil;
import com.landelin.moderncart.checkout.utils.ModernAddressValidationUtilImpl_Factory;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp_Factory;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernAddressViewModel_Factory implements Factory<ModernAddressViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Holds the concrete factory directly instead of a Provider wrapper; its get() value is cast to
   * ModernCheckoutSessionUtil when the view model is built.
   */
  public final ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Its value is cast to ModernAddressValidationUtil in get(), and an incompatible value would
   * raise ClassCastException there rather than at construction.
   */
  public final ModernAddressValidationUtilImpl_Factory addressValidationUtilProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * The parameters are stored unchecked, so a null argument surfaces as a NullPointerException
   * only on the first get().
   */
  public ModernAddressViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      ModernAddressValidationUtilImpl_Factory addressValidationUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AthleteManagementRepository> athleteManagementRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.addressValidationUtilProvider = addressValidationUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public final ModernAddressViewModel get() {
    // The argument order, with dispatcher first and authentication repository last, matches the
    // ModernAddressViewModel constructor. Any reordering must change both sides together, because
    // the compiler only catches a mismatch where the types differ.
    return new ModernAddressViewModel(dispatcherProvider.get(), checkoutSessionRepositoryProvider.get(), (ModernCheckoutSessionUtil) checkoutSessionUtilProvider.get(), resourceProviderProvider.get(), (ModernAddressValidationUtil) addressValidationUtilProvider.get(), analyticsManagerProvider.get(), athleteManagementRepositoryProvider.get(), authenticationRepositoryProvider.get());
  }
}
