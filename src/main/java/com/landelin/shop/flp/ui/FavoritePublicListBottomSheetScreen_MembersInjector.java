/*
 * Leaves a FavoritePublicListBottomSheetScreen untouched, because injectMembers has an empty body
 * and reads no argument, even a null one.
 */
package com.landelin.shop.flp.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FavoritePublicListBottomSheetScreen_MembersInjector implements MembersInjector<FavoritePublicListBottomSheetScreen> {
  @Override
  public void injectMembers(FavoritePublicListBottomSheetScreen instance) {
  }
}
