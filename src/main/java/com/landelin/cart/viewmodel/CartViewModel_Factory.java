/*
 * Lets Dagger make CartViewModel on demand. The constructor stores fifteen providers, one per view
 * model dependency, and get() takes one value from each and passes them straight to the
 * CartViewModel constructor. The factory keeps no view model and no dependency itself, only the
 * providers, so it can be held and called any number of times. Its fields are final, so every
 * get() asks the same providers.
 */
package com.landelin.cart.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.events.EventTrackingManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.cart.repository.CartRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.loyalty.repository.LoyaltyRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a CartViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CartViewModel_Factory implements Factory<CartViewModel> {
  /**
   * Like every provider field here, this one is public and final. The CoroutineDispatcher it
   * yields goes in as the first argument in get(), where arguments are matched by position.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CartRepository> cartRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<ContentRepository> contentRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  /**
   * The last provider; its value is the final argument in get(). The fields are declared in the
   * same order as the arguments, which makes the two easy to check against each other.
   */
  public final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  /**
   * The constructor only assigns; it calls no provider, so building the factory creates no
   * repository. A null provider is not caught here and would only surface as a
   * NullPointerException on the first get().
   */
  public CartViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CartRepository> cartRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
  }

  @Override
  public CartViewModel get() {
    // Java evaluates these fifteen get() calls left to right. If one provider throws, no view
    // model is made and the providers after it are never asked. Whether two view models share a
    // repository depends on each provider's own scope, not on this factory. The argument order
    // must match CartViewModel's constructor parameters. Adding a dependency means adding a field,
    // a constructor parameter, an assignment and an argument here.
    return new CartViewModel(ioDispatcherProvider.get(), cartRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get(), productRecommendationRepositoryProvider.get(), storeRepositoryProvider.get(), contentRepositoryProvider.get(), favoritesRepositoryProvider.get(), eventTrackingManagerProvider.get(), checkoutSessionRepositoryProvider.get(), featureFlagRepositoryProvider.get(), authenticationRepositoryProvider.get(), checkoutRepositoryProvider.get(), loyaltyRepositoryProvider.get());
  }
}
