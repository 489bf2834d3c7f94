/*
 * Wires ModernCheckoutRepositoryImpl to eight dependencies: an IO coroutine dispatcher, the
 * checkout service, the delivery-date estimate service, a performance monitor, device information,
 * the datastore manager, resources and feature flags. Each is held as a Provider in a final field
 * and resolved only when get() runs. get() passes the resolved values to the static newInstance,
 * which makes the only constructor call, and create exposes the factory constructor statically.
 * The dispatcher comes first in every parameter list here, so keep the order consistent across the
 * constructor, create and newInstance when editing.
 */
package com.landelin.repositories.moderncheckout.repository;

import com.landelin.core.device.DeviceInformationManager;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.moderncheckout.service.ModernCheckoutService;
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernCheckoutRepositoryImpl_Factory implements Factory<ModernCheckoutRepositoryImpl> {
  /**
   * Resolved first in get(), ahead of the services, because it is the first constructor parameter
   * of the repository.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ModernCheckoutService> checkoutServiceProvider;

  private final Provider<ModernEstimateDeliveryDateService> estimateDeliveryDateServiceProvider;

  private final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  private final Provider<DeviceInformationManager> deviceInformationManagerProvider;

  private final Provider<DatastoreManager> datastoreManagerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Assignment only; none of the providers is queried, so a missing or failing dependency surfaces
   * at get(), not when the factory is built.
   */
  public ModernCheckoutRepositoryImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ModernCheckoutService> checkoutServiceProvider, Provider<ModernEstimateDeliveryDateService> estimateDeliveryDateServiceProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider, Provider<DeviceInformationManager> deviceInformationManagerProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.estimateDeliveryDateServiceProvider = estimateDeliveryDateServiceProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.deviceInformationManagerProvider = deviceInformationManagerProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public ModernCheckoutRepositoryImpl get() {
    // Every call queries all eight providers from left to right and constructs a new repository.
    // If one provider throws, the later ones are not queried and nothing is built.
    return newInstance(ioDispatcherProvider.get(), checkoutServiceProvider.get(), estimateDeliveryDateServiceProvider.get(), performanceMonitorProvider.get(), deviceInformationManagerProvider.get(), datastoreManagerProvider.get(), resourceProviderProvider.get(), featureFlagRepositoryProvider.get());
  }

  /**
   * Static form of the constructor, taking the same eight providers in the same positional order.
   */
  public static ModernCheckoutRepositoryImpl_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ModernCheckoutService> checkoutServiceProvider, Provider<ModernEstimateDeliveryDateService> estimateDeliveryDateServiceProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider, Provider<DeviceInformationManager> deviceInformationManagerProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new ModernCheckoutRepositoryImpl_Factory(ioDispatcherProvider, checkoutServiceProvider, estimateDeliveryDateServiceProvider, performanceMonitorProvider, deviceInformationManagerProvider, datastoreManagerProvider, resourceProviderProvider, featureFlagRepositoryProvider);
  }

  /**
   * Takes the already-resolved values in the repository constructor's order, so callers holding
   * real instances can build it without providers. get() uses this path as well.
   */
  public static ModernCheckoutRepositoryImpl newInstance(CoroutineDispatcher ioDispatcher, ModernCheckoutService checkoutService, ModernEstimateDeliveryDateService estimateDeliveryDateService, ApplicationPerformanceMonitor performanceMonitor, DeviceInformationManager deviceInformationManager, DatastoreManager datastoreManager, ResourceProvider resourceProvider, FeatureFlagRepository featureFlagRepository) {
    return new ModernCheckoutRepositoryImpl(ioDispatcher, checkoutService, estimateDeliveryDateService, performanceMonitor, deviceInformationManager, datastoreManager, resourceProvider, featureFlagRepository);
  }
}
