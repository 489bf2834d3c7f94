/*
 * Dagger members injector for SchedulerReviewFragment with an empty injectMembers, so passing an
 * instance through it assigns no fields.
 */
package com.landelin.scheduler.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SchedulerReviewFragment_MembersInjector
        implements MembersInjector<SchedulerReviewFragment> {
  @Override
  public void injectMembers(SchedulerReviewFragment instance) {
  }
}
