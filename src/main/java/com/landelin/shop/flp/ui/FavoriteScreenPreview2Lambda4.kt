package com.landelin.shop.flp.ui

/**
 * No-op recommendations fetch so the empty-state preview triggers nothing.
 */
internal object FavoriteScreenPreview2Lambda4: () -> Unit {
  override fun invoke() {
  }

}
