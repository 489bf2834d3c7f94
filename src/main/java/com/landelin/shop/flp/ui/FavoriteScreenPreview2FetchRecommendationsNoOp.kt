/*
 * Provides a no-op recommendations fetch for the empty favorites preview.
 */
package com.landelin.shop.flp.ui

internal object FavoriteScreenPreview2FetchRecommendationsNoOp: () -> Unit {
  override fun invoke() {
  }

}
