/*
 * Member injector for SplashActivity whose injectMembers has an empty body, so injection assigns
 * nothing on the activity.
 */
package com.landelin.golfgalaxy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  @Override
  public void injectMembers(SplashActivity instance) {
  }
}
