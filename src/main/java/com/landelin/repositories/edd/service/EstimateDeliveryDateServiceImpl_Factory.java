package com.landelin.repositories.edd.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for EstimateDeliveryDateServiceImpl. It has no Provider fields and no constructor
 * arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EstimateDeliveryDateServiceImpl_Factory implements Factory<EstimateDeliveryDateServiceImpl> {
  @Override
  public final EstimateDeliveryDateServiceImpl get() {
    throw null;
  }
}
