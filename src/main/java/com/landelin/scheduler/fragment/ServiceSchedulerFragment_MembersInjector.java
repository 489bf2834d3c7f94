/*
 * Dagger members injector for ServiceSchedulerFragment; its injectMembers body is empty, so the
 * given instance is left as it was.
 */
package com.landelin.scheduler.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ServiceSchedulerFragment_MembersInjector
        implements MembersInjector<ServiceSchedulerFragment> {
  @Override
  public void injectMembers(ServiceSchedulerFragment instance) {
  }
}
