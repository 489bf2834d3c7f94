/*
 * Builds ShopTabViewModel from fifteen injected providers. The constructor only stores each
 * provider, and get() asks every provider for its instance at that moment and passes the results
 * to the view model's constructor in the same order. Nothing is resolved until get() runs, so a
 * binding that fails in the component surfaces only when a view model is requested. The argument
 * order in get() must match ShopTabViewModel's constructor. A change there has to be repeated in
 * this constructor, the fields and get().
 */
package com.landelin.shop.landing.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.ads.AdManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.account.repository.OrdersRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.sneaker.SneakerReleaseRepository;
import com.landelin.repositories.store.StoreRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new ShopTabViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ShopTabViewModel_Factory implements Factory<ShopTabViewModel> {
  /**
   * Supplies the dispatcher passed first to the view model. The factory applies no qualifier of
   * its own, so the component decides which dispatcher is bound here.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Declared with a wildcard, so a provider of any SneakerReleaseRepository subtype can be passed
   * in; get() hands its result to the constructor as a SneakerReleaseRepository.
   */
  public final Provider<? extends SneakerReleaseRepository> sneakerReleaseRepositoryProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<BrandsRepository> brandsRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ContentRepository> contentRepositoryProvider;

  public final Provider<OrdersRepository> ordersRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<AdManager> adManagerProvider;

  /**
   * Keeps each provider without calling it, so creating the factory creates no dependency. The
   * parameter order matches both the view model's constructor and the order used in get().
   */
  public ShopTabViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<? extends SneakerReleaseRepository> sneakerReleaseRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<BrandsRepository> brandsRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<OrdersRepository> ordersRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<AdManager> adManagerProvider) {
    // Plain assignments with no null check, so a null provider fails only later, when get() calls
    // it.
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.sneakerReleaseRepositoryProvider = sneakerReleaseRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public ShopTabViewModel get() {
    // Each provider's get() is called left to right, once per call of this method. Whether a
    // repository is shared between view models or fresh each time is decided by that provider's
    // binding, not here. An exception from any provider stops the construction and reaches the
    // caller.
    return new ShopTabViewModel(ioDispatcherProvider.get(), sneakerReleaseRepositoryProvider.get(), accountRepositoryProvider.get(), productRecommendationRepositoryProvider.get(), brandsRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), contentRepositoryProvider.get(), ordersRepositoryProvider.get(), featureFlagRepositoryProvider.get(), remoteConfigManagerProvider.get(), storeRepositoryProvider.get(), datastoreManagerProvider.get(), authenticationRepositoryProvider.get(), adManagerProvider.get());
  }
}
