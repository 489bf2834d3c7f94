package com.landelin.repositories.modernloyalty.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernEstimatedPointsServiceImpl_Factory implements Factory<ModernEstimatedPointsServiceImpl> {
  @Override
  public ModernEstimatedPointsServiceImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
