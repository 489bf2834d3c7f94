package com.landelin.repositories.completetheset.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompleteTheSetInfoServiceImpl_Factory implements Factory<CompleteTheSetInfoServiceImpl> {
  @Override
  public CompleteTheSetInfoServiceImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
