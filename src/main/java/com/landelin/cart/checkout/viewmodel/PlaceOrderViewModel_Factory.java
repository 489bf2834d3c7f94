/*
 * Creates PlaceOrderViewModel instances from nineteen held providers covering checkout, payment,
 * account, loyalty, store and app services. The constructor only stores the providers and get()
 * resolves them, so the factory itself builds nothing until a view model is requested.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.accertify.AccertifyManager;
import com.landelin.core.adyen.SecurePaymentManager;
import com.landelin.core.adyen.ThreeDSPaymentProvider;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.database.db.AppDatabase;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.loyalty.repository.LoyaltyRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a PlaceOrderViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaceOrderViewModel_Factory implements Factory<PlaceOrderViewModel> {
  /**
   * The factory holds providers, not instances. Every get() asks them again, so a dependency bound
   * without a scope is created anew for each view model.
   */
  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<SecurePaymentManager> securePaymentManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  public final Provider<AccertifyManager> accertifyManagerProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<ThreeDSPaymentProvider> threeDSPaymentProviderProvider;

  /**
   * Last here and last in get(), unlike the other checkout factories where the dispatcher comes
   * first. Its position follows the view model's constructor, so the two must change together.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores nineteen providers without calling any. A null one is only noticed when get() calls it
   * and throws NullPointerException.
   */
  public PlaceOrderViewModel_Factory(Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<SecurePaymentManager> securePaymentManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<CheckoutSessionUtil> checkoutSessionUtilProvider, Provider<AccertifyManager> accertifyManagerProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<LoyaltyRepository> loyaltyRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<AppDatabase> appDatabaseProvider, Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<ThreeDSPaymentProvider> threeDSPaymentProviderProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.securePaymentManagerProvider = securePaymentManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.accertifyManagerProvider = accertifyManagerProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.threeDSPaymentProviderProvider = threeDSPaymentProviderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Dagger's Factory extends javax.inject Provider, so this factory can itself be passed wherever
   * a Provider of the view model is expected.
   */
  @Override
  public PlaceOrderViewModel get() {
    // Each provider is asked once per view model, left to right from checkoutRepository to
    // ioDispatcher. If one throws, the providers after it are not called and no view model is
    // built. Argument positions must line up with the view model's constructor parameters.
    return new PlaceOrderViewModel(checkoutRepositoryProvider.get(), securePaymentManagerProvider.get(), resourceProviderProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), accertifyManagerProvider.get(), productRecommendationRepositoryProvider.get(), loyaltyRepositoryProvider.get(), accountRepositoryProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get(), performanceMonitorProvider.get(), featureFlagRepositoryProvider.get(), appDatabaseProvider.get(), paymentsRepositoryProvider.get(), storeRepositoryProvider.get(), authenticationRepositoryProvider.get(), threeDSPaymentProviderProvider.get(), ioDispatcherProvider.get());
  }
}
