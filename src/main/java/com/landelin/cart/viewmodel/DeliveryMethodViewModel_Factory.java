/*
 * Lets Dagger make DeliveryMethodViewModel on demand. Nine providers are stored by the
 * constructor, and get() reads one value from each and passes them by position to the view model
 * constructor. Nothing is cached here, so two get() calls yield two view models. Their
 * dependencies are shared only if the providers themselves return shared instances.
 */
package com.landelin.cart.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository;
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a DeliveryMethodViewModel. Each get() creates a fresh instance and asks every provider once, in the
 * constructor's order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeliveryMethodViewModel_Factory implements Factory<DeliveryMethodViewModel> {
  /**
   * Yields the CoroutineDispatcher that get() hands to the view model as its first argument.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<DeliveryMethodRepository> deliveryMethodRepositoryProvider;

  public final Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider;

  public final Provider<ProductAvailabilityRepository> productAvailabilityRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Supplies the SameDayDeliveryRowModelTextRepository that get() passes as the sixth argument.
   */
  public final Provider<SameDayDeliveryRowModelTextRepository> sddRowTextRepoProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The constructor only assigns, and no provider is called yet. A null provider shows up as a
   * NullPointerException on the first get() rather than here.
   */
  public DeliveryMethodViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<DeliveryMethodRepository> deliveryMethodRepositoryProvider, Provider<DeliveryZipcodeRepository> deliveryZipcodeRepositoryProvider, Provider<ProductAvailabilityRepository> productAvailabilityRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<SameDayDeliveryRowModelTextRepository> sddRowTextRepoProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.deliveryMethodRepositoryProvider = deliveryMethodRepositoryProvider;
    this.deliveryZipcodeRepositoryProvider = deliveryZipcodeRepositoryProvider;
    this.productAvailabilityRepositoryProvider = productAvailabilityRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.sddRowTextRepoProvider = sddRowTextRepoProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public DeliveryMethodViewModel get() {
    // Providers are called left to right on each get(). An exception from one stops the build and
    // leaves the rest uncalled. Keep this order matched to DeliveryMethodViewModel's constructor,
    // whose parameters are bound by position.
    return new DeliveryMethodViewModel(ioDispatcherProvider.get(), deliveryMethodRepositoryProvider.get(), deliveryZipcodeRepositoryProvider.get(), productAvailabilityRepositoryProvider.get(), storeRepositoryProvider.get(), sddRowTextRepoProvider.get(), featureFlagRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get());
  }
}
