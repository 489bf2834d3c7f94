/*
 * Offers member injection for PreferencesColorFragment, but injectMembers is empty, so no field of
 * the fragment is set here.
 */
package com.landelin.account.authenticated.preferences.color;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PreferencesColorFragment_MembersInjector
    implements MembersInjector<PreferencesColorFragment> {
  @Override
  public void injectMembers(PreferencesColorFragment instance) {
  }
}
