/*
 * Builds the product page's main view model from twenty deferred sources. These are product
 * detail, availability, cart, favorites, brands, recommendations, sponsored products, stores, zip
 * codes, account, device, preferences, feature flags, remote config, deep links, analytics, event
 * tracking, resources and two coroutine dispatchers. The constructor stores each Provider
 * unchanged, and get() turns them into one ProductDetailsViewModel. Creating the factory resolves
 * nothing, so building all twenty dependencies costs something only when a view model is
 * requested.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.deeplink.DeeplinkManager;
import com.landelin.core.device.DeviceInformationManager;
import com.landelin.core.events.EventTrackingManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.cart.repository.CartRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository;
import com.landelin.repositories.pdp.repository.ProductDetailRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new ProductDetailsViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProductDetailsViewModel_Factory implements Factory<ProductDetailsViewModel> {
  /**
   * First of the twenty provider fields. Their declaration order, the constructor's parameter
   * order and the argument order in get() all match the view model's constructor.
   */
  public final Provider<ProductAvailabilityRepository> productAvailabilityRepositoryProvider;

  public final Provider<ProductDetailRepository> productDetailRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * AnalyticsManager is also requested by the attribute, delivery and reservation factories;
   * whether they share one instance depends on how the component scopes it.
   */
  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DeviceInformationManager> deviceInformationManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<BrandsRepository> brandsRepositoryProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<DeeplinkManager> deeplinkManagerProvider;

  public final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<SponsoredProductsRepository> sponsoredProductsRepositoryProvider;

  /**
   * The delivery zip code source is also supplied to ProductDeliveryViewModel_Factory; whether
   * both view models receive the same repository instance is decided by that binding's scope.
   */
  public final Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider;

  /**
   * mainDispatcherProvider and ioDispatcherProvider have the same type, CoroutineDispatcher, so
   * the compiler cannot tell them apart. Only their position, main before io, sends each
   * dispatcher to the right constructor parameter, and swapping them here, in the constructor or
   * in get() would still compile.
   */
  public final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so a binding that fails shows up later, at
   * the first get().
   */
  public ProductDetailsViewModel_Factory(Provider<ProductAvailabilityRepository> productAvailabilityRepositoryProvider, Provider<ProductDetailRepository> productDetailRepositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DeviceInformationManager> deviceInformationManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<BrandsRepository> brandsRepositoryProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<DeeplinkManager> deeplinkManagerProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<SponsoredProductsRepository> sponsoredProductsRepositoryProvider, Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.productAvailabilityRepositoryProvider = productAvailabilityRepositoryProvider;
    this.productDetailRepositoryProvider = productDetailRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.deviceInformationManagerProvider = deviceInformationManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.sponsoredProductsRepositoryProvider = sponsoredProductsRepositoryProvider;
    this.deliveryZipcodeRepositoryProvider = deliveryZipcodeRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProductDetailsViewModel get() {
    // Each call reads every one of the twenty providers exactly once and passes the results by
    // position. Whether two view models share, for example, one CartRepository depends on that
    // binding's scope, not on this method. If any provider throws, the exception leaves get() and
    // no view model is created.
    return new ProductDetailsViewModel(productAvailabilityRepositoryProvider.get(), productDetailRepositoryProvider.get(), cartRepositoryProvider.get(), authenticationRepositoryProvider.get(), analyticsManagerProvider.get(), deviceInformationManagerProvider.get(), resourceProviderProvider.get(), storeRepositoryProvider.get(), datastoreManagerProvider.get(), brandsRepositoryProvider.get(), productRecommendationRepositoryProvider.get(), favoritesRepositoryProvider.get(), deeplinkManagerProvider.get(), eventTrackingManagerProvider.get(), featureFlagRepositoryProvider.get(), remoteConfigManagerProvider.get(), sponsoredProductsRepositoryProvider.get(), deliveryZipcodeRepositoryProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }
}
