/*
 * Injects nothing into a FavoriteListShareBottomSheet: injectMembers has an empty body, so the
 * instance is left unchanged.
 */
package com.landelin.shop.flp.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FavoriteListShareBottomSheet_MembersInjector implements MembersInjector<FavoriteListShareBottomSheet> {
  @Override
  public void injectMembers(FavoriteListShareBottomSheet instance) {
  }
}
