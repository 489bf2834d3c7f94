/*
 * Satisfies the MembersInjector contract for SuccessfulBrandsConnectionSplashFragment, the type it
 * is parameterized on. injectMembers leaves the instance unchanged.
 */
package com.landelin.reusuableui.onboardbrands.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BrandsSplashFragment_MembersInjector implements MembersInjector<SuccessfulBrandsConnectionSplashFragment> {
  public BrandsSplashFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(SuccessfulBrandsConnectionSplashFragment instance) {
    // No members to inject.
  }
}
