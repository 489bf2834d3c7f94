/*
 * Offers member injection for PreferencesCategoryFragment, but injectMembers has no body, so the
 * fragment leaves this call unchanged.
 */
package com.landelin.account.authenticated.preferences.size;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PreferencesCategoryFragment_MembersInjector
    implements MembersInjector<PreferencesCategoryFragment> {
  @Override
  public void injectMembers(PreferencesCategoryFragment instance) {
  }
}
