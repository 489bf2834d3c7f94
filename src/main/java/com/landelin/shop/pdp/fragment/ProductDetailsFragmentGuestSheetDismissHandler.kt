/*
 * Tells the view model that the guest sheet was dismissed.
 */
package com.landelin.shop.pdp.fragment

internal class ProductDetailsFragmentGuestSheetDismissHandler (
    private val fragment: ProductDetailsFragment
): Function0<Unit> {
  override fun invoke() {
    fragment.productDetailsViewModel.onGuestSheetDismissed()
  }
}
