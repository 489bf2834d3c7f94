/*
 * Gives Dagger a MembersInjector for ModernPromoCodeBottomSheetFragment; injectMembers is empty,
 * so every instance handed in, null included, keeps its state.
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
public final class ModernPromoCodeBottomSheetFragment_MembersInjector implements MembersInjector<ModernPromoCodeBottomSheetFragment> {
  @Override
  public void injectMembers(ModernPromoCodeBottomSheetFragment instance) {
    // No members to inject.
  }
}
