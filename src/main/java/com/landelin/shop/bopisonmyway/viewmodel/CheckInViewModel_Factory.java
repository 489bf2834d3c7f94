/*
 * Builds a CheckInViewModel from six providers. The constructor keeps them, and each get() asks
 * every provider once, in the view model's constructor order.
 */
package com.landelin.shop.bopisonmyway.viewmodel;

import com.landelin.core.device.DeviceInformationManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.OrdersRepository;
import com.landelin.repositories.store.StoreRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new CheckInViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CheckInViewModel_Factory implements Factory<CheckInViewModel> {
  /**
   * The IO dispatcher the view model runs its store and order requests on.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<OrdersRepository> ordersRepositoryProvider;

  /**
   * The view model shares the session with the check-in fragments only if this provider returns
   * the same holder they receive.
   */
  public final Provider<CheckInSessionDataHolder> checkInSessionDataHolderProvider;

  public final Provider<DeviceInformationManager> deviceInformationManagerProvider;

  /**
   * All six dependencies arrive as providers, so nothing is resolved until get() runs.
   */
  public CheckInViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<OrdersRepository> ordersRepositoryProvider, Provider<CheckInSessionDataHolder> checkInSessionDataHolderProvider, Provider<DeviceInformationManager> deviceInformationManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.checkInSessionDataHolderProvider = checkInSessionDataHolderProvider;
    this.deviceInformationManagerProvider = deviceInformationManagerProvider;
  }

  @Override
  public CheckInViewModel get() {
    // Each call gives a new view model built from whatever instances the providers hand out at
    // that moment.
    return new CheckInViewModel(ioDispatcherProvider.get(), resourceProviderProvider.get(), storeRepositoryProvider.get(), ordersRepositoryProvider.get(), checkInSessionDataHolderProvider.get(), deviceInformationManagerProvider.get());
  }
}
