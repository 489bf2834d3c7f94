package com.landelin.repositories.move.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ConnectTrackerRepositoryImp. It has no Provider fields and no constructor
 * arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectTrackerRepositoryImp_Factory implements Factory<ConnectTrackerRepositoryImp> {
  @Override
  public final ConnectTrackerRepositoryImp get() {
    throw null;
  }
}
