/*
 * Builds CustomProductViewModel, which needs no dependencies, so create() hands out one shared
 * factory while get() and newInstance() return a new view model on each call.
 */
package com.landelin.shop.pdp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomProductViewModel_Factory implements Factory<CustomProductViewModel> {
  @Override
  public CustomProductViewModel get() {
    return newInstance();
  }

  public static CustomProductViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomProductViewModel newInstance() {
    return new CustomProductViewModel();
  }

  /**
   * The JVM initializes this holder, and with it INSTANCE, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CustomProductViewModel_Factory INSTANCE = new CustomProductViewModel_Factory();
  }
}
