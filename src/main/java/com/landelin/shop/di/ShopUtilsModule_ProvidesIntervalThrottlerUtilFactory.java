/*
 * Supplies an IntervalThrottlerUtil by building a new IntervalThrottlerUtilImpl on every get()
 * call.
 */
package com.landelin.shop.di;

import com.landelin.shop.utils.IntervalThrottlerUtil;
import com.landelin.shop.utils.IntervalThrottlerUtilImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopUtilsModule_ProvidesIntervalThrottlerUtilFactory implements Factory<IntervalThrottlerUtil> {
  public final ShopUtilsModule module;

  public ShopUtilsModule_ProvidesIntervalThrottlerUtilFactory(ShopUtilsModule module) {
    this.module = module;
  }

  @Override
  public IntervalThrottlerUtil get() {
    IntervalThrottlerUtilImpl impl = new IntervalThrottlerUtilImpl();
    // Each returned instance starts with lastExecutionTime set to 0, independent of any instance
    // handed out earlier.
    impl.lastExecutionTime = 0L;
    return impl;
  }
}
