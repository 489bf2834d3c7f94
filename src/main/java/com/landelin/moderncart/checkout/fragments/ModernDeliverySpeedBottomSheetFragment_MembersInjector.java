/*
 * Supplies a MembersInjector for ModernDeliverySpeedBottomSheetFragment; injectMembers contains no
 * statements, so any instance given to it, even null, is returned to the caller untouched.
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
public final class ModernDeliverySpeedBottomSheetFragment_MembersInjector implements MembersInjector<ModernDeliverySpeedBottomSheetFragment> {
  @Override
  public void injectMembers(ModernDeliverySpeedBottomSheetFragment instance) {
    // No members to inject.
  }
}
