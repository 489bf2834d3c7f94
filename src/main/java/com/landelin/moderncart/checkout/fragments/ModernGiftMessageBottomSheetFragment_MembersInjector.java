/*
 * Provides Dagger a MembersInjector for ModernGiftMessageBottomSheetFragment with an empty
 * injectMembers, so an instance, or null, passed to it is never modified.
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
public final class ModernGiftMessageBottomSheetFragment_MembersInjector implements MembersInjector<ModernGiftMessageBottomSheetFragment> {
  @Override
  public void injectMembers(ModernGiftMessageBottomSheetFragment instance) {
    // No members to inject.
  }
}
