/*
 * Satisfies the MembersInjector contract for ModernGiftingInfoDialogFragment. Its injectMembers
 * does nothing to the given instance, so the call order relative to other setup does not matter.
 */
package com.landelin.moderncart.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ModernGiftingInfoDialogFragment_MembersInjector implements MembersInjector<ModernGiftingInfoDialogFragment> {
  public ModernGiftingInfoDialogFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(ModernGiftingInfoDialogFragment instance) {
    // No members to inject.
  }
}
