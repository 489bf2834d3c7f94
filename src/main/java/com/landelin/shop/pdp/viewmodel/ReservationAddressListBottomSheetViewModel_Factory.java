/*
 * Creates a ReservationAddressListBottomSheetViewModel from five injected sources: a coroutine
 * dispatcher, the resource provider, the athlete management repository, the account repository and
 * the product reservation repository. The constructor keeps the sources without resolving them.
 * Each get() asks every source for its value at that moment and passes the results, in the order
 * listed, to a new view model.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.productreservation.ProductReservationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReservationAddressListBottomSheetViewModel_Factory implements Factory<ReservationAddressListBottomSheetViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<ProductReservationRepository> productReservationRepositoryProvider;

  /**
   * The parameter order, field order and argument order in get() all line up, so adding a
   * dependency means updating all three in the same position.
   */
  public ReservationAddressListBottomSheetViewModel_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AthleteManagementRepository> athleteManagementRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProductReservationRepository> productReservationRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.productReservationRepositoryProvider = productReservationRepositoryProvider;
  }

  @Override
  public ReservationAddressListBottomSheetViewModel get() {
    // A new view model is built on every call. Because each provider is queried here rather than
    // in the constructor, the view model receives whatever the providers supply at call time.
    return new ReservationAddressListBottomSheetViewModel(dispatcherProvider.get(), resourceProviderProvider.get(), athleteManagementRepositoryProvider.get(), accountRepositoryProvider.get(), productReservationRepositoryProvider.get());
  }

}
