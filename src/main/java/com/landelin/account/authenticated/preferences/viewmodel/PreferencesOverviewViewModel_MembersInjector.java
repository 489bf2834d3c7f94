/*
 * Offers member injection for PreferencesOverviewViewModel, but injectMembers is empty, and
 * analyticsManager is set by the view model's factory instead.
 */
package com.landelin.account.authenticated.preferences.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PreferencesOverviewViewModel_MembersInjector implements MembersInjector<PreferencesOverviewViewModel> {
  @Override
  public void injectMembers(PreferencesOverviewViewModel instance) {}
}
