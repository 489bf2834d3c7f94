package com.landelin.cart.checkout.fragments

import android.view.View

internal class PlaceOrderShowDeleteDialog(
    private val fragment: CheckoutPlaceOrderFragment,
    private val itemId: String
) : () -> Unit {

    override fun invoke() {
        val results = fragment
        // Showing the overlay first also blocks back presses during deletion.
        results.binding?.progressContainer?.setVisibility(View.VISIBLE)
        results.placeOrderViewModel.deletePromoCode(itemId)
    }
}
