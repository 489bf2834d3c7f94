/*
 * Supplies PdpQuantityViewModel to Dagger. The factory needs no dependencies, so create() hands
 * out one shared factory, yet every get() builds a separate view model.
 */
package com.landelin.shop.pdp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PdpQuantityViewModel_Factory implements Factory<PdpQuantityViewModel> {
  @Override
  public PdpQuantityViewModel get() {
    return newInstance();
  }

  public static PdpQuantityViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PdpQuantityViewModel newInstance() {
    return new PdpQuantityViewModel();
  }

  /**
   * The JVM creates INSTANCE on the first access to this class, only once and without races
   * between threads.
   */
  private static final class InstanceHolder {
    private static final PdpQuantityViewModel_Factory INSTANCE = new PdpQuantityViewModel_Factory();
  }
}
