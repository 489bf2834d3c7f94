/*
 * Wires up ModernCheckoutViewModel for Dagger from fourteen dependency sources, including the
 * checkout and session repositories, loyalty points, authentication, feature flags, payments,
 * external comms, athlete management, a performance monitor and delivery speed. Twelve sources are
 * javax.inject Providers, and two, the checkout session util and the delivery speed repository,
 * are concrete factory objects whose results are cast to interfaces. The constructor stores the
 * sources untouched, so no dependency is created up front. Each get() call resolves every source
 * once, in constructor-argument order, and returns a new view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.moderncart.checkout.interfaces.ModernDeliverySpeedRepository;
import com.landelin.moderncart.checkout.repository.ModernDeliverySpeedRepositoryImpl_Factory;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil;
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp_Factory;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository;
import com.landelin.repositories.modernloyalty.repository.ModernEstimatedPointsRepository;
import com.landelin.repositories.payment.repository.PaymentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernCheckoutViewModel_Factory implements Factory<ModernCheckoutViewModel> {
  /**
   * The dispatcher comes first in the view model's argument list and is resolved before any
   * repository on each get().
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ModernCheckoutRepository> checkoutRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  /**
   * Stored as ModernCheckoutSessionUtilImp_Factory rather than Provider, so the value it returns
   * is cast to ModernCheckoutSessionUtil in get().
   */
  public final ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider;

  public final Provider<ModernEstimatedPointsRepository> estimatedPointsRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public final Provider<ExternalCommsRepository> externalCommsRepositoryProvider;

  public final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  /**
   * Concrete ModernDeliverySpeedRepositoryImpl_Factory held directly; its value is cast to the
   * ModernDeliverySpeedRepository interface and passed as the last constructor argument.
   */
  public final ModernDeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryProvider;

  /**
   * Takes the sources in the same order get() passes them on, so a new dependency needs a
   * parameter, a field, an assignment and an argument in matching positions.
   */
  public ModernCheckoutViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ModernCheckoutRepository> checkoutRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      ModernCheckoutSessionUtilImp_Factory checkoutSessionUtilProvider,
      Provider<ModernEstimatedPointsRepository> estimatedPointsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<ApplicationPerformanceMonitor> performanceMonitorProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<ExternalCommsRepository> externalCommsRepositoryProvider,
      Provider<AthleteManagementRepository> athleteManagementRepositoryProvider,
      ModernDeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryProvider) {
    // The assignments only record the sources. No provider is called here, so building the factory
    // costs nothing until get() runs.
    this.dispatcherProvider = dispatcherProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.checkoutSessionUtilProvider = checkoutSessionUtilProvider;
    this.estimatedPointsRepositoryProvider = estimatedPointsRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.externalCommsRepositoryProvider = externalCommsRepositoryProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.deliverySpeedRepositoryProvider = deliverySpeedRepositoryProvider;
  }

  @Override
  public final ModernCheckoutViewModel get() {
    // Evaluates fourteen provider and factory calls left to right, then invokes the constructor.
    // An exception from any source aborts construction, and the sources after it are not queried.
    // The two casts throw ClassCastException if a factory returns a value that lacks the required
    // interface.
    return new ModernCheckoutViewModel(dispatcherProvider.get(), checkoutRepositoryProvider.get(), resourceProviderProvider.get(), checkoutSessionRepositoryProvider.get(), (ModernCheckoutSessionUtil) checkoutSessionUtilProvider.get(), estimatedPointsRepositoryProvider.get(), analyticsManagerProvider.get(), authenticationRepositoryProvider.get(), performanceMonitorProvider.get(), featureFlagRepositoryProvider.get(), paymentsRepositoryProvider.get(), externalCommsRepositoryProvider.get(), athleteManagementRepositoryProvider.get(), (ModernDeliverySpeedRepository) deliverySpeedRepositoryProvider.get());
  }
}
