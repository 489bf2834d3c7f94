/*
 * Supplies Dagger with a MembersInjector for ModernCheckoutFragment; injectMembers has an empty
 * body, so any instance, even null, passes through without change.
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
public final class ModernCheckoutFragment_MembersInjector implements MembersInjector<ModernCheckoutFragment> {
  @Override
  public void injectMembers(ModernCheckoutFragment instance) {
    // No members to inject.
  }
}
