/*
 * Updates the favorite icon to the opposite of isFavorite before the view model toggles the
 * favorite.
 */
package com.landelin.shop.pdp.fragment

internal class ProductDetailsFragmentFavoriteToggleHandler (
    private val fragment: ProductDetailsFragment
): Function0<Unit> {
  override fun invoke() {
    // This must come before toggleFavorite so that isFavorite still holds the value from before
    // the toggle.
    fragment.setFavoriteState(!fragment.productDetailsViewModel.isFavorite)
    fragment.productDetailsViewModel.toggleFavorite(false)
  }
}
