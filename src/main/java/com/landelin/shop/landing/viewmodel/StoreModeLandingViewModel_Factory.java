/*
 * Builds StoreModeLandingViewModel from fifteen providers held in fields. The constructor only
 * stores them, and get() resolves every one in field order and passes the results to the view
 * model's constructor. Nothing is resolved before get(), so a failing binding shows up only when
 * the view model is requested. The argument order in get() has to match the view model's
 * constructor. A change there must be repeated in this constructor, the fields and get().
 */
package com.landelin.shop.landing.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.deeplink.DeeplinkManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.qrcode.QRCodeCreator;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.cart.repository.CartRepository;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.store.StoreRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new StoreModeLandingViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StoreModeLandingViewModel_Factory implements Factory<StoreModeLandingViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<DeeplinkManager> deeplinkManagerProvider;

  /**
   * Named without the extra Provider suffix its neighbours carry, though it is still a
   * javax.inject Provider whose get() yields the NavigationRouterProvider.
   */
  public final Provider<NavigationRouterProvider> navigationRouterProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The view model builds its StoreModeManager from the instance this provider returns.
   */
  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<QRCodeCreator> qrCodeCreatorProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<ContentRepository> contentRepositoryProvider;

  public final Provider<BrandsRepository> brandsRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Stores the providers only; no instance is requested while the factory is created.
   */
  public StoreModeLandingViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<DeeplinkManager> deeplinkManagerProvider, Provider<NavigationRouterProvider> navigationRouterProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<QRCodeCreator> qrCodeCreatorProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AthleteManagementRepository> athleteManagementRepositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<BrandsRepository> brandsRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    // No null checks are made, so a null provider fails only when get() calls it.
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.qrCodeCreatorProvider = qrCodeCreatorProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public StoreModeLandingViewModel get() {
    // Each provider is asked once per get(), left to right. Whether instances are shared across
    // calls depends on each binding's scope in the component. A provider that throws stops the
    // construction, and the exception reaches the caller.
    return new StoreModeLandingViewModel(ioDispatcherProvider.get(), storeRepositoryProvider.get(), deeplinkManagerProvider.get(), navigationRouterProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get(), resourceProviderProvider.get(), qrCodeCreatorProvider.get(), authenticationRepositoryProvider.get(), accountRepositoryProvider.get(), athleteManagementRepositoryProvider.get(), cartRepositoryProvider.get(), contentRepositoryProvider.get(), brandsRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }
}
