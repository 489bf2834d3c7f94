/*
 * Dagger members injector for SchedulerDetailFragment; injectMembers is empty, so injecting a
 * fragment through it changes nothing.
 */
package com.landelin.scheduler.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SchedulerDetailFragment_MembersInjector
        implements MembersInjector<SchedulerDetailFragment> {
  @Override
  public void injectMembers(SchedulerDetailFragment instance) {
  }
}
