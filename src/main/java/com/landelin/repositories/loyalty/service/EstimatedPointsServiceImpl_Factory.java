package com.landelin.repositories.loyalty.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EstimatedPointsServiceImpl_Factory implements Factory<EstimatedPointsServiceImpl> {
  @Override
  public EstimatedPointsServiceImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
