/*
 * Offers a MembersInjector for ModernPromoBottomSheetFragment whose injectMembers has no body, so
 * calling it on any instance or on null changes nothing.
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
public final class ModernPromoBottomSheetFragment_MembersInjector implements MembersInjector<ModernPromoBottomSheetFragment> {
  @Override
  public void injectMembers(ModernPromoBottomSheetFragment instance) {
    // No members to inject.
  }
}
