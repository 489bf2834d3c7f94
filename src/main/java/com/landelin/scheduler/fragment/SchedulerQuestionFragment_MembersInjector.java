/*
 * Injects nothing into SchedulerQuestionFragment: the injectMembers override has no statements, so
 * Dagger's call leaves the instance untouched.
 */
package com.landelin.scheduler.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SchedulerQuestionFragment_MembersInjector implements MembersInjector<SchedulerQuestionFragment> {
  @Override
  public void injectMembers(SchedulerQuestionFragment instance) {
  }
}
