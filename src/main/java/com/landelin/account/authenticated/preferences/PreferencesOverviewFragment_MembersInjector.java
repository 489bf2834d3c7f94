/*
 * Offers member injection for PreferencesOverviewFragment, but injectMembers is empty, so no field
 * of the fragment is set here.
 */
package com.landelin.account.authenticated.preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PreferencesOverviewFragment_MembersInjector
    implements MembersInjector<PreferencesOverviewFragment> {
  @Override
  public void injectMembers(PreferencesOverviewFragment instance) {
  }
}
