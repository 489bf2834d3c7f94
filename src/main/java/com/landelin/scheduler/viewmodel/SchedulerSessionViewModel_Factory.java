/*
 * Dagger factory for a view model with no dependencies; each get returns a new
 * SchedulerSessionViewModel.
 */
package com.landelin.scheduler.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SchedulerSessionViewModel_Factory implements Factory<SchedulerSessionViewModel> {
  @Override
  public SchedulerSessionViewModel get() {
    return new SchedulerSessionViewModel();
  }

  public static SchedulerSessionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * JVM class initialization builds INSTANCE once, the first time create reads it.
   */
  public static final class InstanceHolder {
    public static final SchedulerSessionViewModel_Factory INSTANCE = new SchedulerSessionViewModel_Factory();
  }
}
