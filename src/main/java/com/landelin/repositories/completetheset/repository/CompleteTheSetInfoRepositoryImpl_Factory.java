package com.landelin.repositories.completetheset.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompleteTheSetInfoRepositoryImpl_Factory implements Factory<CompleteTheSetInfoRepositoryImpl> {
  @Override
  public CompleteTheSetInfoRepositoryImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
