/*
 * Leaves a DrawEntryBillingAddressBottomSheetFragment unchanged: injectMembers has an empty body,
 * so no field is set and even a null argument passes.
 */
package com.landelin.shop.pdp.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DrawEntryBillingAddressBottomSheetFragment_MembersInjector implements MembersInjector<DrawEntryBillingAddressBottomSheetFragment> {
  @Override
  public void injectMembers(DrawEntryBillingAddressBottomSheetFragment instance) {
  }
}
