/*
 * Registers a MembersInjector for ModernContactBottomSheetFragment with an empty injectMembers, so
 * calling it on any instance, or on null, has no effect.
 */
package com.landelin.moderncart.checkout.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModernContactBottomSheetFragment_MembersInjector implements MembersInjector<ModernContactBottomSheetFragment> {
  @Override
  public void injectMembers(ModernContactBottomSheetFragment instance) {
    // No members to inject.
  }
}
