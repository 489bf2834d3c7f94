package com.landelin.repositories.loyalty.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EstimatedPointsRepositoryImpl_Factory implements Factory<EstimatedPointsRepositoryImpl> {
  @Override
  public EstimatedPointsRepositoryImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
