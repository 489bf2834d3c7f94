package com.landelin.repositories.personalization.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizationRepositoryImpl_Factory implements Factory<PersonalizationRepositoryImpl> {
  @Override
  public PersonalizationRepositoryImpl get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
