/*
 * Supplies ProductDetailWidgetViewModel to Dagger. It takes no dependencies, so one factory object
 * serves all callers while get() and newInstance() each return a new view model.
 */
package com.landelin.shop.pdp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailWidgetViewModel_Factory implements Factory<ProductDetailWidgetViewModel> {
  @Override
  public ProductDetailWidgetViewModel get() {
    return newInstance();
  }

  public static ProductDetailWidgetViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductDetailWidgetViewModel newInstance() {
    return new ProductDetailWidgetViewModel();
  }

  /**
   * Lazy holder: INSTANCE is built the first time create() touches this class, and the JVM makes
   * sure that happens once.
   */
  private static final class InstanceHolder {
    private static final ProductDetailWidgetViewModel_Factory INSTANCE = new ProductDetailWidgetViewModel_Factory();
  }
}
