package com.landelin.repositories.modernloyalty.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernEstimatedPointsRepositoryImpl_Factory implements Factory<ModernEstimatedPointsRepositoryImpl> {
  @Override
  public ModernEstimatedPointsRepositoryImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
