/*
 * No-op Dagger members injector for SchedulerStoreServiceFragment; injectMembers receives the
 * fragment and returns without touching any of its state.
 */
package com.landelin.scheduler.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SchedulerStoreServiceFragment_MembersInjector
        implements MembersInjector<SchedulerStoreServiceFragment> {
  @Override
  public void injectMembers(SchedulerStoreServiceFragment instance) {
  }
}
