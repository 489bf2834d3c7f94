/*
 * Gives Dagger a MembersInjector for ModernBillingAddressBottomSheetFragment whose injectMembers
 * body is empty, so the instance passed in, null included, is left untouched.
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
public final class ModernBillingAddressBottomSheetFragment_MembersInjector implements MembersInjector<ModernBillingAddressBottomSheetFragment> {
  @Override
  public void injectMembers(ModernBillingAddressBottomSheetFragment instance) {
    // No members to inject.
  }
}
