/*
 * Assembles ModernPlaceOrderViewModel for Dagger from twenty-three dependency sources covering
 * network info, checkout and session state, secure and 3DS payment handling, fraud screening,
 * recommendations, loyalty points, accounts, analytics, a datastore, performance monitoring,
 * feature flags, the app database, payments, stores, authentication, engagement, a dispatcher, a
 * store name use case and a payment checkout session. Twenty-one sources are javax.inject
 * Providers, and two, the checkout session util and the store name use case, are concrete factory
 * objects cast to their target types. The constructor records every source without resolving any,
 * and each get() call resolves all twenty-three in constructor-argument order and returns a new
 * view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.accertify.AccertifyManager;
import com.landelin.core.adyen.SecurePaymentManager;
import com.landelin.core.adyen.ThreeDSPaymentProvider;
import com.landelin.core.engagement.EngagementManager;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.database.db.AppDatabase;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp_Factory;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository;
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepository;
import com.landelin.repositories.networkinfo.repository.NetworkInfoRepository;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreNameUseCase;
import com.landelin.repositories.store.StoreNameUseCase_Factory;
import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernPlaceOrderViewModel_Factory implements Factory<ModernPlaceOrderViewModel> {
  /**
   * Resolved first on every get(), since the view model constructor takes the network info
   * repository as its first argument.
   */
  public final Provider<NetworkInfoRepository> networkInfoRepositoryProvider;

  public final Provider<ModernCheckoutRepository> checkoutRepositoryProvider;

  public final Provider<SecurePaymentManager> securePaymentManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * This is the ModernCheckoutSessionRepository from the moderncart package, distinct from the
   * CheckoutSessionRepository held in paymentSessionProvider.
   */
  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Concrete ModernCheckoutSessionUtilImp_Factory held directly; get() casts its value to
   * ModernCheckoutSessionUtil as the sixth constructor argument.
   */
  public final ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider;

  public final Provider<AccertifyManager> accertifyManagerProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<ModernEstimatedPointsRepository> estimatedPointsRepositoryProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Provides the ThreeDSPaymentProvider and sits alongside securePaymentManagerProvider; both come
   * from the same core payment package and are passed as separate arguments.
   */
  public final Provider<ThreeDSPaymentProvider> threeDSPaymentProviderProvider;

  public final Provider<EngagementManager> engagementManagerProvider;

  /**
   * Here the dispatcher is the twenty-first argument, not the first as in several sibling
   * factories, so its position follows this constructor only.
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Concrete StoreNameUseCase_Factory rather than a Provider, so get() casts its result to
   * StoreNameUseCase; a value of another type throws ClassCastException there.
   */
  public final StoreNameUseCase_Factory storeNameUseCaseProvider;

  /**
   * Supplies the payment package's CheckoutSessionRepository, passed last; despite the field name
   * it provides a repository, not a session object.
   */
  public final Provider<CheckoutSessionRepository> paymentSessionProvider;

  /**
   * Parameter order mirrors the order in which get() passes values to ModernPlaceOrderViewModel.
   * Several parameters share similar types and names, so adding or removing one means editing the
   * parameter, the field, the assignment and the argument in the same position.
   */
  public ModernPlaceOrderViewModel_Factory(
      Provider<NetworkInfoRepository> networkInfoRepositoryProvider,
      Provider<ModernCheckoutRepository> checkoutRepositoryProvider,
      Provider<SecurePaymentManager> securePaymentManagerProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider,
      Provider<AccertifyManager> accertifyManagerProvider,
      Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider,
      Provider<ModernEstimatedPointsRepository> estimatedPointsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DatastoreManager> datastoreManagerProvider,
      Provider<ApplicationPerformanceMonitor> performanceMonitorProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<ThreeDSPaymentProvider> threeDSPaymentProviderProvider,
      Provider<EngagementManager> engagementManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      StoreNameUseCase_Factory storeNameUseCaseProvider,
      Provider<CheckoutSessionRepository> paymentSessionProvider) {
    // None of the sources is called during construction. Creating this factory resolves no
    // dependency, and the work happens only in get().
    this.networkInfoRepositoryProvider = networkInfoRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.securePaymentManagerProvider = securePaymentManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.accertifyManagerProvider = accertifyManagerProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.estimatedPointsRepositoryProvider = estimatedPointsRepositoryProvider;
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
    this.engagementManagerProvider = engagementManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storeNameUseCaseProvider = storeNameUseCaseProvider;
    this.paymentSessionProvider = paymentSessionProvider;
  }

  @Override
  public final ModernPlaceOrderViewModel get() {
    // Evaluates twenty-three calls left to right before the constructor runs. An exception from
    // any provider, or a failed cast of either factory value, aborts the build before later
    // sources are queried. No instance is cached, so each call yields a new view model.
    return new ModernPlaceOrderViewModel(networkInfoRepositoryProvider.get(), checkoutRepositoryProvider.get(), securePaymentManagerProvider.get(), resourceProviderProvider.get(), checkoutSessionRepositoryProvider.get(), (ModernCheckoutSessionUtil) checkoutSessionUtilProvider.get(), accertifyManagerProvider.get(), productRecommendationRepositoryProvider.get(), estimatedPointsRepositoryProvider.get(), accountRepositoryProvider.get(), analyticsManagerProvider.get(), datastoreManagerProvider.get(), performanceMonitorProvider.get(), featureFlagRepositoryProvider.get(), appDatabaseProvider.get(), paymentsRepositoryProvider.get(), storeRepositoryProvider.get(), authenticationRepositoryProvider.get(), threeDSPaymentProviderProvider.get(), engagementManagerProvider.get(), dispatcherProvider.get(), (StoreNameUseCase) storeNameUseCaseProvider.get(), paymentSessionProvider.get());
  }
}
