package com.landelin.repositories.di;

import com.landelin.repositories.edd.service.EstimateDeliveryDateService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for EstimateDeliveryDateService. It holds no Provider fields, so get() depends on
 * no other binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoriesModule_ProvideEstimatedDeliveryDateServiceFactory implements Factory<EstimateDeliveryDateService> {
  @Override
  public final EstimateDeliveryDateService get() {
    throw null;
  }
}
