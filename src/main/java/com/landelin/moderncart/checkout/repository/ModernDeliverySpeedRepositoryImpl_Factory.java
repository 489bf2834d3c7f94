/*
 * Creates a ModernDeliverySpeedRepositoryImpl on each get call from two concrete service factories
 * and a feature-flag provider. Because the delivery speed field holds
 * ModernDeliverySpeedServiceImpl_Factory itself rather than a Provider, each repository also
 * receives a freshly constructed delivery speed service built by that factory's get method.
 */
package com.landelin.moderncart.checkout.repository;

import com.landelin.moderncart.checkout.service.ModernDeliverySpeedServiceImpl_Factory;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateServiceImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModernDeliverySpeedRepositoryImpl_Factory implements Factory<ModernDeliverySpeedRepositoryImpl> {
  // The field is named as a provider but is typed as the concrete factory; its get constructs a
  // new ModernDeliverySpeedServiceImpl on every call.
  public final ModernDeliverySpeedServiceImpl_Factory serviceProvider;

  public final ModernEstimateDeliveryDateServiceImpl_Factory estimateDeliveryDateServiceProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public ModernDeliverySpeedRepositoryImpl_Factory(ModernDeliverySpeedServiceImpl_Factory service,
      ModernEstimateDeliveryDateServiceImpl_Factory estimateDeliveryDateService,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.serviceProvider = service;
    this.estimateDeliveryDateServiceProvider = estimateDeliveryDateService;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public ModernDeliverySpeedRepositoryImpl get() {
    return new ModernDeliverySpeedRepositoryImpl(serviceProvider.get(), estimateDeliveryDateServiceProvider.get(), featureFlagRepositoryProvider.get());
  }
}
