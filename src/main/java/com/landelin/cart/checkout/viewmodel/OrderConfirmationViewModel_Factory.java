/*
 * Creates OrderConfirmationViewModel instances from seventeen held providers. The constructor only
 * stores them and get() resolves them, so no dependency is built before the view model that needs
 * it.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.ads.AdManager;
import com.landelin.core.events.EventTrackingManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.loyalty.repository.LoyaltyRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a OrderConfirmationViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderConfirmationViewModel_Factory implements Factory<OrderConfirmationViewModel> {
  /**
   * The factory holds providers, not instances. Every get() asks them again, so a dependency bound
   * without a scope is created anew for each view model.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<BrandsRepository> brandsRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<ExternalCommsRepository> externalCommsRepositoryProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<AdManager> adManagerProvider;

  /**
   * Stores seventeen providers without calling any. Each must be non-null, or the matching call in
   * get() throws NullPointerException.
   */
  public OrderConfirmationViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<BrandsRepository> brandsRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<CheckoutSessionUtil> checkoutSessionUtilProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<LoyaltyRepository> loyaltyRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<ExternalCommsRepository> externalCommsRepositoryProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<AdManager> adManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.externalCommsRepositoryProvider = externalCommsRepositoryProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.adManagerProvider = adManagerProvider;
  }

  /**
   * Dagger's Factory extends javax.inject Provider, so this factory can itself be handed out
   * wherever a Provider of the view model is expected.
   */
  @Override
  public OrderConfirmationViewModel get() {
    // Each provider is asked once per view model, left to right from ioDispatcher to adManager. An
    // exception from one provider aborts construction and leaves the providers after it uncalled.
    // The position of each argument must match the view model's constructor parameters, so adding
    // or reordering a dependency means changing the fields, this constructor call and the factory
    // constructor together.
    return new OrderConfirmationViewModel(ioDispatcherProvider.get(), checkoutRepositoryProvider.get(), resourceProviderProvider.get(), brandsRepositoryProvider.get(), authenticationRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get(), eventTrackingManagerProvider.get(), loyaltyRepositoryProvider.get(), featureFlagRepositoryProvider.get(), remoteConfigManagerProvider.get(), storeRepositoryProvider.get(), externalCommsRepositoryProvider.get(), productRecommendationRepositoryProvider.get(), adManagerProvider.get());
  }
}
