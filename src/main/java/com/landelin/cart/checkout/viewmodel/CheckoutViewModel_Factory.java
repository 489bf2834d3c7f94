/*
 * Holds providers for all fifteen dependencies of CheckoutViewModel and resolves none until get(),
 * so constructing the factory never reaches the repositories. Each get() yields a separate view
 * model, and with it a separate coroutine scope and separate in-memory tip, feedback and
 * promo-expiration flags. Only what the providers themselves share, such as a
 * CheckoutSessionRepository bound to one instance, is common between two such view models.
 */
package com.landelin.cart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository;
import com.landelin.repositories.checkout.repository.CheckoutRepository;
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.loyalty.repository.LoyaltyRepository;
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil;
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;
import com.landelin.repositories.store.StoreRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a CheckoutViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * The view model writes every fresh checkout into this repository, so whether other view models
   * see those writes depends on this provider returning a shared instance.
   */
  public final Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<CheckoutSessionUtil> checkoutSessionUtilProvider;

  /**
   * Only reached by the view model for a signed-in shopper when the estimated-points flag is on.
   */
  public final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  /**
   * Supplies the FeatureFlagRepository the view model keeps as featureFlagProvider and consults
   * before any loyalty call.
   */
  public final Provider<FeatureFlagRepository> featureFlagProviderProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Used by the view model only for SMS opt-in requests.
   */
  public final Provider<ExternalCommsRepository> externalCommsRepositoryProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  /**
   * Used by the view model only for estimated shipping dates.
   */
  public final Provider<DeliveryMethodRepository> deliveryMethodRepositoryProvider;

  /**
   * Providers are stored as given, with no null check; a null one fails only when get() reaches
   * it.
   */
  public CheckoutViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CheckoutRepository> checkoutRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider, Provider<CheckoutSessionUtil> checkoutSessionUtilProvider, Provider<LoyaltyRepository> loyaltyRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider, Provider<FeatureFlagRepository> featureFlagProviderProvider, Provider<PaymentsRepository> paymentsRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<ExternalCommsRepository> externalCommsRepositoryProvider, Provider<AthleteManagementRepository> athleteManagementRepositoryProvider, Provider<DeliveryMethodRepository> deliveryMethodRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.featureFlagProviderProvider = featureFlagProviderProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.externalCommsRepositoryProvider = externalCommsRepositoryProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.deliveryMethodRepositoryProvider = deliveryMethodRepositoryProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // All fifteen parameter types differ, so an argument out of order would not compile; a
    // provider that throws stops the build, leaving later providers unasked.
    return new CheckoutViewModel(ioDispatcherProvider.get(), checkoutRepositoryProvider.get(), resourceProviderProvider.get(), checkoutSessionRepositoryProvider.get(), checkoutSessionUtilProvider.get(), loyaltyRepositoryProvider.get(), analyticsManagerProvider.get(), authenticationRepositoryProvider.get(), performanceMonitorProvider.get(), featureFlagProviderProvider.get(), paymentsRepositoryProvider.get(), storeRepositoryProvider.get(), externalCommsRepositoryProvider.get(), athleteManagementRepositoryProvider.get(), deliveryMethodRepositoryProvider.get());
  }
}
