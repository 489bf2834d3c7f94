/*
 * Offers member injection for PreferencesBrandFragment, but injectMembers has no body, so the
 * fragment leaves this call unchanged.
 */
package com.landelin.account.authenticated.preferences.brand;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PreferencesBrandFragment_MembersInjector
    implements MembersInjector<PreferencesBrandFragment> {
  @Override
  public void injectMembers(PreferencesBrandFragment instance) {
  }
}
