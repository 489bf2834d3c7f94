/*
 * Supplies a MembersInjector for ModernProxyPickUpBottomSheetFragment whose injectMembers does
 * nothing, so any instance passed to it, even null, remains exactly as it was.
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
public final class ModernProxyPickUpBottomSheetFragment_MembersInjector implements MembersInjector<ModernProxyPickUpBottomSheetFragment> {
  @Override
  public void injectMembers(ModernProxyPickUpBottomSheetFragment instance) {
    // No members to inject.
  }
}
