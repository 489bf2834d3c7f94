/*
 * Supplies ModernAddressListBottomSheetViewModel instances through Dagger's Factory contract. Five
 * dependencies arrive as javax.inject Providers, while the checkout session util and the address
 * validation util arrive as concrete factory objects and are held directly. The constructor stores
 * all seven sources, and each get() call pulls one value from every source in constructor-argument
 * order and builds a new view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.moderncart.checkout.utils.ModernAddressValidationUtil;
import com.landelin.moderncart.checkout.utils.ModernAddressValidationUtilImpl_Factory;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp_Factory;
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
public final class ModernAddressListBottomSheetViewModel_Factory implements Factory<ModernAddressListBottomSheetViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Typed as the concrete ModernCheckoutSessionUtilImp_Factory rather than a Provider, so get()
   * casts its result to ModernCheckoutSessionUtil before passing it on.
   */
  public final ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Follows the same pattern as the session util: get() casts this factory's value to
   * ModernAddressValidationUtil, and a value that does not implement that interface throws
   * ClassCastException at that point.
   */
  public final ModernAddressValidationUtilImpl_Factory addressValidationUtilProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Parameter order here differs from the view model constructor's order only in naming the
   * sources; get() reads the fields back in the order the view model expects.
   */
  public ModernAddressListBottomSheetViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AthleteManagementRepository> athleteManagementRepositoryProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      ModernAddressValidationUtilImpl_Factory addressValidationUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.addressValidationUtilProvider = addressValidationUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final ModernAddressListBottomSheetViewModel get() {
    // The two casts narrow the factory results to the interfaces the constructor takes. This
    // factory keeps no cached view model, so each call creates a new one.
    return new ModernAddressListBottomSheetViewModel(dispatcherProvider.get(), athleteManagementRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), (ModernCheckoutSessionUtil) checkoutSessionUtilProvider.get(), resourceProviderProvider.get(), (ModernAddressValidationUtil) addressValidationUtilProvider.get(), analyticsManagerProvider.get());
  }
}
