/*
 * Dagger factory for ConnectTrackerRepositoryImp, which needs no dependencies: get(), create() and
 * newInstance() all end in a no-argument constructor, and each get() returns a new instance.
 */
package com.landelin.repositories.move.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectTrackerRepositoryImp_Factory implements Factory<ConnectTrackerRepositoryImp> {
  public ConnectTrackerRepositoryImp_Factory() {
  }

  @Override
  public ConnectTrackerRepositoryImp get() {
    return newInstance();
  }

  public static ConnectTrackerRepositoryImp_Factory create() {
    return new ConnectTrackerRepositoryImp_Factory();
  }

  /**
   * Usable without a factory instance, since there are no providers to hold.
   */
  public static ConnectTrackerRepositoryImp newInstance() {
    return new ConnectTrackerRepositoryImp();
  }
}
