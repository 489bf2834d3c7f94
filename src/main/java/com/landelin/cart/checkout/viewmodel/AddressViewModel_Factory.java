/*
 * Keeps eight providers for AddressViewModel and calls none until get(), so the authentication,
 * athlete-management and session repositories are resolved only when a view model is actually
 * built. The dispatcher, session repository, resource and analytics providers have the same types
 * as those in the checkout factories beside it. Whether the view models end up sharing one
 * instance of each depends on how those providers are bound, not on this class.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.cart.checkout.utils.AddressValidationUtil;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a AddressViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressViewModel_Factory implements Factory<AddressViewModel> {
  /**
   * Supplies the dispatcher in first position; any qualifier it must carry is decided where this
   * provider is created.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AddressValidationUtil> addressValidationUtilProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Each provider is stored as given, without a null check; a null one fails only when get() calls
   * it.
   */
  public AddressViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<CheckoutSessionUtil> checkoutSessionUtilProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AddressValidationUtil> addressValidationUtilProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AthleteManagementRepository> athleteManagementRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.addressValidationUtilProvider = addressValidationUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public AddressViewModel get() {
    // Providers are asked left to right in constructor order; if one throws, those after it are
    // never called and no view model is created.
    return new AddressViewModel(ioDispatcherProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), resourceProviderProvider.get(), addressValidationUtilProvider.get(), analyticsManagerProvider.get(), athleteManagementRepositoryProvider.get(), authenticationRepositoryProvider.get());
  }
}
