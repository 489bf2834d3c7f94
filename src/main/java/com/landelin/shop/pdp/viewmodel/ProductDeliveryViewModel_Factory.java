/*
 * Builds ProductDeliveryViewModel from six deferred sources: a coroutine dispatcher, resource
 * access, the delivery zip code, same-day delivery row text, estimated delivery dates and
 * analytics. The constructor only stores the providers and nothing is resolved until get(), so
 * creating the factory never touches any repository.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.edd.EstimatedDeliveryDateRepository;
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository;
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new ProductDeliveryViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProductDeliveryViewModel_Factory implements Factory<ProductDeliveryViewModel> {
  /**
   * Read first in get(), ahead of every repository, which matches the view model's parameter
   * order.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider;

  public final Provider<SameDayDeliveryRowModelTextRepository> sameDayRowModelTextRepoProvider;

  public final Provider<EstimatedDeliveryDateRepository> estimatedDeliveryDateRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public ProductDeliveryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider, Provider<SameDayDeliveryRowModelTextRepository> sameDayRowModelTextRepoProvider, Provider<EstimatedDeliveryDateRepository> estimatedDeliveryDateRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.deliveryZipcodeRepositoryProvider = deliveryZipcodeRepositoryProvider;
    this.sameDayRowModelTextRepoProvider = sameDayRowModelTextRepoProvider;
    this.estimatedDeliveryDateRepositoryProvider = estimatedDeliveryDateRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ProductDeliveryViewModel get() {
    // Reads all six providers once each, left to right in constructor order. The argument types
    // all differ, so a reordering here would fail to compile rather than silently swap
    // dependencies. A provider that throws stops construction before the view model exists.
    return new ProductDeliveryViewModel(ioDispatcherProvider.get(), resourceProviderProvider.get(), deliveryZipcodeRepositoryProvider.get(), sameDayRowModelTextRepoProvider.get(), estimatedDeliveryDateRepositoryProvider.get(), analyticsManagerProvider.get());
  }
}
