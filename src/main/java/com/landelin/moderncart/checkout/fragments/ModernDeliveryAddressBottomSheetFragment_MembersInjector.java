/*
 * Gives Dagger a MembersInjector for ModernDeliveryAddressBottomSheetFragment whose injectMembers
 * body is empty, so whatever instance is passed, null included, stays unchanged.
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
public final class ModernDeliveryAddressBottomSheetFragment_MembersInjector implements MembersInjector<ModernDeliveryAddressBottomSheetFragment> {
  @Override
  public void injectMembers(ModernDeliveryAddressBottomSheetFragment instance) {
    // No members to inject.
  }
}
