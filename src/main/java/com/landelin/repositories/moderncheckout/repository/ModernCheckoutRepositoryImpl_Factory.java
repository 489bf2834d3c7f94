package com.landelin.repositories.moderncheckout.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernCheckoutRepositoryImpl_Factory implements Factory<ModernCheckoutRepositoryImpl> {
  @Override
  public ModernCheckoutRepositoryImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
