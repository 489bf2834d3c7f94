/*
 * Creates ModernDeliverySpeedViewModel for Dagger from five sources. The delivery speed repository
 * comes from a concrete factory whose value is cast to its interface, and the session repository,
 * analytics, resources and dispatcher come from Providers. The constructor stores them, and each
 * get() resolves all five and returns a new view model.
 */
package com.landelin.moderncart.checkout.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.moderncart.checkout.interfaces.ModernDeliverySpeedRepository;
import com.landelin.moderncart.checkout.repository.ModernDeliverySpeedRepositoryImpl_Factory;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernDeliverySpeedViewModel_Factory implements Factory<ModernDeliverySpeedViewModel> {
  /**
   * Listed first because the view model constructor takes the delivery speed repository first;
   * get() casts its value to ModernDeliverySpeedRepository.
   */
  public final ModernDeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Despite its name, this field holds a Provider of ResourceProvider, not a ResourceProvider
   * itself; get() unwraps it with resourceProvider.get().
   */
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ModernDeliverySpeedViewModel_Factory(
      ModernDeliverySpeedRepositoryImpl_Factory deliverySpeedRepositoryProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.deliverySpeedRepositoryProvider = deliverySpeedRepositoryProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.resourceProvider = resourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final ModernDeliverySpeedViewModel get() {
    // The dispatcher is passed last here, whereas several sibling factories pass it first, so
    // argument positions must follow this view model's own constructor.
    return new ModernDeliverySpeedViewModel((ModernDeliverySpeedRepository) deliverySpeedRepositoryProvider.get(), checkoutSessionRepositoryProvider.get(), analyticsManagerProvider.get(), resourceProvider.get(), dispatcherProvider.get());
  }
}
