/*
 * Builds ProductAttributeViewModel from two deferred sources, a ResourceProvider and an
 * AnalyticsManager, which the constructor only stores and get() resolves.
 */
package com.landelin.shop.pdp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.providers.ResourceProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new ProductAttributeViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProductAttributeViewModel_Factory implements Factory<ProductAttributeViewModel> {
  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public ProductAttributeViewModel_Factory(Provider<ResourceProvider> resourceProviderProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ProductAttributeViewModel get() {
    // Both providers are read on each call, resources first, in the order the view model's
    // constructor declares them; if either provider throws, no view model is built.
    return new ProductAttributeViewModel(resourceProviderProvider.get(), analyticsManagerProvider.get());
  }
}
