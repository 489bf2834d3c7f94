/*
 * Builds ReservationsPdpViewModel from seven deferred sources: a coroutine dispatcher, analytics,
 * authentication, remote config, resources, the product reservation repository and brands. Only
 * get() resolves them, so the factory can be created before any of these bindings has produced an
 * instance.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.productreservation.ProductReservationRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new ReservationsPdpViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ReservationsPdpViewModel_Factory implements Factory<ReservationsPdpViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * AuthenticationRepository is also requested by ProductDetailsViewModel_Factory, and
   * ProductReservationRepository by the credit card and shipping address factories. Whether these
   * share instances depends on each binding's scope.
   */
  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ProductReservationRepository> productReservationRepositoryProvider;

  public final Provider<BrandsRepository> brandsRepositoryProvider;

  public ReservationsPdpViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<ProductReservationRepository> productReservationRepositoryProvider, Provider<BrandsRepository> brandsRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.productReservationRepositoryProvider = productReservationRepositoryProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
  }

  @Override
  public ReservationsPdpViewModel get() {
    // Each call reads all seven providers once, in constructor order, and passes them by position
    // to a new view model. The seven types all differ, so the compiler checks the argument order.
    // If any provider throws, construction stops there.
    return new ReservationsPdpViewModel(ioDispatcherProvider.get(), analyticsManagerProvider.get(), authenticationRepositoryProvider.get(), remoteConfigManagerProvider.get(), resourceProviderProvider.get(), productReservationRepositoryProvider.get(), brandsRepositoryProvider.get());
  }
}
