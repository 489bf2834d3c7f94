/*
 * Performs no injection on an AddressListBottomSheetFragment: the empty injectMembers body leaves
 * every field as it was.
 */
package com.landelin.shop.pdp.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AddressListBottomSheetFragment_MembersInjector implements MembersInjector<AddressListBottomSheetFragment> {
  @Override
  public void injectMembers(AddressListBottomSheetFragment instance) {
  }
}
