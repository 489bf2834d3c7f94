/*
 * Member injector for OnBoardingActivity whose injectMembers has an empty body, so injecting an
 * instance leaves it as it was.
 */
package com.landelin.golfgalaxy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  @Override
  public void injectMembers(OnBoardingActivity instance) {
  }
}
