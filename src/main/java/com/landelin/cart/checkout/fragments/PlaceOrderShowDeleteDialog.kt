package com.landelin.cart.checkout.fragments

internal class PlaceOrderShowDeleteDialog(
    private val fragment: CheckoutPlaceOrderFragment,
    private val itemId: String
) : () -> Unit {

    override fun invoke() {
        val results = fragment
        // Showing the overlay first also blocks back presses during deletion.
        results.binding?.progressContainer?.setVisibility(0)
        results.placeOrderViewModel.deletePromoCode(itemId)
    }
}
