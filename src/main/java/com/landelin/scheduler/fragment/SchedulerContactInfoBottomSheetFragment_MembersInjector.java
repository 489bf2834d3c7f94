/*
 * Members injector Dagger uses for the contact info bottom sheet fragment; injectMembers does
 * nothing with the instance, so its fields stay as they were.
 */
package com.landelin.scheduler.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SchedulerContactInfoBottomSheetFragment_MembersInjector
        implements MembersInjector<SchedulerContactInfoBottomSheetFragment> {
  @Override
  public void injectMembers(SchedulerContactInfoBottomSheetFragment instance) {
  }
}
