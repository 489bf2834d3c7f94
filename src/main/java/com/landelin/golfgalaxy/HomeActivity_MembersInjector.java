/*
 * Member injector for HomeActivity whose injectMembers has an empty body, so injecting an instance
 * changes none of its fields.
 */
package com.landelin.golfgalaxy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  @Override
  public void injectMembers(HomeActivity instance) {
  }
}
