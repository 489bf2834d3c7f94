/*
 * Holds sixteen providers, one per ProductListViewModel constructor parameter, and resolves none
 * of them until get() is called. Each get() asks every provider for a value exactly once and
 * passes the results by position. Whether two view models share a repository or dispatcher
 * therefore depends on how each provider is scoped, not on this factory. Because arguments are
 * matched only by position, the order of providers in the constructor call in get() must match the
 * view model's parameter order.
 */
package com.landelin.shop.plp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.deeplink.DeepLinkNavigation;
import com.landelin.core.events.EventTrackingManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.cart.repository.CartRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.product.ProductsListRepository;
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new ProductListViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  /**
   * Both dispatcher providers have the same type, so the compiler cannot catch them being swapped;
   * in get() the main one is the first argument.
   */
  public final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Passed as the second argument of the view model; mixing it up with the main provider would
   * still compile, yet each dispatcher would land in the other's parameter.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * The wildcard lets a provider of any ProductsListRepository subtype be passed in, and get()
   * hands its value to the view model as a ProductsListRepository.
   */
  public final Provider<? extends ProductsListRepository> productsListRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<NavigationRouterProvider> navigationRouterProvider;

  public final Provider<DeepLinkNavigation> deepLinkNavigationProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<SponsoredProductsRepository> sponsoredProductsRepositoryProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  /**
   * Only stores the providers, so building the factory does not create any dependency.
   */
  public ProductListViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<? extends ProductsListRepository> productsListRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<NavigationRouterProvider> navigationRouterProvider, Provider<DeepLinkNavigation> deepLinkNavigationProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<SponsoredProductsRepository> sponsoredProductsRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.productsListRepositoryProvider = productsListRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.deepLinkNavigationProvider = deepLinkNavigationProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.sponsoredProductsRepositoryProvider = sponsoredProductsRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Resolves the sixteen providers left to right in field order and calls the constructor with
    // the results. If any provider's get() throws, no view model is built and the exception
    // reaches the caller. For example, two calls to get() give two distinct ProductListViewModel
    // instances, each with whatever analytics manager the analytics provider returns at that
    // moment.
    return new ProductListViewModel(mainDispatcherProvider.get(), ioDispatcherProvider.get(), resourceProviderProvider.get(), productsListRepositoryProvider.get(), authenticationRepositoryProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get(), storeRepositoryProvider.get(), navigationRouterProvider.get(), deepLinkNavigationProvider.get(), productRecommendationRepositoryProvider.get(), favoritesRepositoryProvider.get(), eventTrackingManagerProvider.get(), featureFlagRepositoryProvider.get(), sponsoredProductsRepositoryProvider.get(), cartRepositoryProvider.get());
  }
}
