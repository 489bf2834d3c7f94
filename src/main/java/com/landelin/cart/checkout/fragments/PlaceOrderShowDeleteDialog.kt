/*
 * Removes the promo code with the given id, first showing the progress container, which makes the
 * back handler ignore back presses.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

internal class PlaceOrderShowDeleteDialog(
    private val fragment: CheckoutPlaceOrderFragment,
    private val itemId: String
) : () -> Unit {

    override fun invoke() {
        // If the binding is null, the overlay is skipped but the deletion still runs.
        fragment.binding?.progressContainer?.setVisibility(View.VISIBLE)
        fragment.placeOrderViewModel.deletePromoCode(itemId)
    }
}
