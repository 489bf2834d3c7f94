/*
 * Satisfies the MembersInjector contract for ModernDeliveryMethodBottomSheetFragment.
 * injectMembers leaves the passed instance untouched, so calling it at any point in setup changes
 * nothing.
 */
package com.landelin.moderncart.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ModernDeliveryMethodBottomSheetFragment_MembersInjector implements MembersInjector<ModernDeliveryMethodBottomSheetFragment> {
  public ModernDeliveryMethodBottomSheetFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(ModernDeliveryMethodBottomSheetFragment instance) {
    // No members to inject.
  }
}
