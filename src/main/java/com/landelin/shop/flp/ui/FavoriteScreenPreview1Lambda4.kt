package com.landelin.shop.flp.ui

/**
 * No-op recommendations fetch so the preview loads nothing.
 */
internal object FavoriteScreenPreview1Lambda4: () -> Unit {
  override fun invoke() {
  }

}
