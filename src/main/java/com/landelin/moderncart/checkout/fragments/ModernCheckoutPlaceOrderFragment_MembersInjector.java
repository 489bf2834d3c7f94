/*
 * Provides a MembersInjector for ModernCheckoutPlaceOrderFragment whose injectMembers does
 * nothing, leaving every instance handed to it, null included, exactly as it was.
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
public final class ModernCheckoutPlaceOrderFragment_MembersInjector implements MembersInjector<ModernCheckoutPlaceOrderFragment> {
  @Override
  public void injectMembers(ModernCheckoutPlaceOrderFragment instance) {
    // No members to inject.
  }
}
