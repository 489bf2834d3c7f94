/*
 * Wires ModernCartRepositoryImpl to eight dependencies: cart services, datastore manager,
 * resources, performance monitor, delivery-date estimate service, delivery ZIP code repository,
 * feature flags and a location translator. Each arrives as a Provider kept in a final field, and
 * nothing is resolved until get() runs. get() queries every provider once and forwards the results
 * to the static newInstance, the one place the repository constructor is called; create offers the
 * factory constructor as a static call. Parameter order is the same across the constructor, create
 * and newInstance, so all three must change together if a dependency is added or moved.
 */
package com.landelin.repositories.moderncart.repository;

import com.landelin.core.location.LocationTranslator;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.cart.service.CartServices;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService;
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernCartRepositoryImpl_Factory implements Factory<ModernCartRepositoryImpl> {
  private final Provider<CartServices> cartServicesProvider;

  private final Provider<DatastoreManager> datastoreManagerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<ApplicationPerformanceMonitor> performanceMonitorProvider;

  private final Provider<ModernEstimateDeliveryDateService> modernEstimatedDeliveryDateServiceProvider;

  private final Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private final Provider<LocationTranslator> locationTranslatorProvider;

  /**
   * Only stores the providers; none is queried here, so a dependency that is not yet available
   * does not make factory construction fail.
   */
  public ModernCartRepositoryImpl_Factory(Provider<CartServices> cartServicesProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider, Provider<ModernEstimateDeliveryDateService> modernEstimatedDeliveryDateServiceProvider, Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<LocationTranslator> locationTranslatorProvider) {
    this.cartServicesProvider = cartServicesProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.modernEstimatedDeliveryDateServiceProvider = modernEstimatedDeliveryDateServiceProvider;
    this.deliveryZipcodeRepositoryProvider = deliveryZipcodeRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.locationTranslatorProvider = locationTranslatorProvider;
  }

  @Override
  public ModernCartRepositoryImpl get() {
    // Every call queries all eight providers, left to right in constructor order, and builds a new
    // repository. An exception from any provider propagates and skips the providers after it.
    return newInstance(cartServicesProvider.get(), datastoreManagerProvider.get(), resourceProviderProvider.get(), performanceMonitorProvider.get(), modernEstimatedDeliveryDateServiceProvider.get(), deliveryZipcodeRepositoryProvider.get(), featureFlagRepositoryProvider.get(), locationTranslatorProvider.get());
  }

  /**
   * Static equivalent of the constructor; the argument list mirrors it exactly, so providers are
   * passed in the same positional order.
   */
  public static ModernCartRepositoryImpl_Factory create(Provider<CartServices> cartServicesProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<ApplicationPerformanceMonitor> performanceMonitorProvider, Provider<ModernEstimateDeliveryDateService> modernEstimatedDeliveryDateServiceProvider, Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<LocationTranslator> locationTranslatorProvider) {
    return new ModernCartRepositoryImpl_Factory(cartServicesProvider, datastoreManagerProvider, resourceProviderProvider, performanceMonitorProvider, modernEstimatedDeliveryDateServiceProvider, deliveryZipcodeRepositoryProvider, featureFlagRepositoryProvider, locationTranslatorProvider);
  }

  /**
   * Builds the repository from already-resolved dependencies, bypassing providers entirely. get()
   * relies on this method, so the constructor call lives only here.
   */
  public static ModernCartRepositoryImpl newInstance(CartServices cartServices, DatastoreManager datastoreManager, ResourceProvider resourceProvider, ApplicationPerformanceMonitor performanceMonitor, ModernEstimateDeliveryDateService modernEstimatedDeliveryDateService, DeliveryZipcodeRepository deliveryZipcodeRepository, FeatureFlagRepository featureFlagRepository, LocationTranslator locationTranslator) {
    return new ModernCartRepositoryImpl(cartServices, datastoreManager, resourceProvider, performanceMonitor, modernEstimatedDeliveryDateService, deliveryZipcodeRepository, featureFlagRepository, locationTranslator);
  }
}
