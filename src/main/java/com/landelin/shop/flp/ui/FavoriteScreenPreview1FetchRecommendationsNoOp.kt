/*
 * Provides a no-op recommendations fetch for the populated favorites preview.
 */
package com.landelin.shop.flp.ui

internal object FavoriteScreenPreview1FetchRecommendationsNoOp: () -> Unit {
  override fun invoke() {
  }

}
