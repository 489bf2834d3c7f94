/*
 * Provides a no-op remove-favorite callback that ignores its part number.
 */
package com.landelin.shop.flp.ui

internal object FavoriteScreenPreview2RemoveFavoriteNoOp: (String) -> Unit {
  override fun invoke(partNumber: String) {
  }

}
