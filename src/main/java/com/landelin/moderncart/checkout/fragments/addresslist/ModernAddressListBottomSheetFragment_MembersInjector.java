/*
 * Provides a MembersInjector for ModernAddressListBottomSheetFragment with an empty injectMembers,
 * so the instance given to it, or null, is not modified in any way.
 */
package com.landelin.moderncart.checkout.fragments.addresslist;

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
public final class ModernAddressListBottomSheetFragment_MembersInjector implements MembersInjector<ModernAddressListBottomSheetFragment> {
  @Override
  public void injectMembers(ModernAddressListBottomSheetFragment instance) {
    // No members to inject.
  }
}
