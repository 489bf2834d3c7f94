/*
 * Dagger factory for AddressListBottomSheetViewModel with five providers: dispatcher, athlete
 * management repository, checkout session util, resource provider and address validation util.
 * Construction only stores them, and get pulls one value from each to build a fresh view model.
 * The validation dependency is typed by its interface, so the provider passed in decides which
 * implementation the view model receives.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.cart.checkout.utils.AddressValidationUtil;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressListBottomSheetViewModel_Factory implements Factory<AddressListBottomSheetViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  public final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AddressValidationUtil> addressValidationUtilProvider;

  public AddressListBottomSheetViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AthleteManagementRepository> athleteManagementRepositoryProvider,
      Provider<CheckoutSessionUtil> checkoutSessionUtilProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AddressValidationUtil> addressValidationUtilProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.addressValidationUtilProvider = addressValidationUtilProvider;
  }

  @Override
  public AddressListBottomSheetViewModel get() {
    // Provider values are fetched in argument order, so a failing provider aborts construction
    // before the later ones are asked.
    return new AddressListBottomSheetViewModel(dispatcherProvider.get(), athleteManagementRepositoryProvider.get(), checkoutSessionUtilProvider.get(), resourceProviderProvider.get(), addressValidationUtilProvider.get());
  }
}
