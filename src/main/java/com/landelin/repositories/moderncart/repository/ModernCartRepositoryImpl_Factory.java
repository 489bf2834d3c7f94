package com.landelin.repositories.moderncart.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernCartRepositoryImpl_Factory implements Factory<ModernCartRepositoryImpl> {
  @Override
  public ModernCartRepositoryImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
