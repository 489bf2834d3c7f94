package com.landelin.cart.checkout.fragments

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

internal class PlaceOrderOnBackPress(
    private val fragment: CheckoutPlaceOrderFragment
) : (OnBackPressedCallback) -> Unit {

    /**
     * With no binding, both checks fail and the press is swallowed. The callback is never disabled
     * here, so back never falls through.
     */
    override fun invoke(callback: OnBackPressedCallback) {
        val progressContainer = fragment.binding?.progressContainer
        // Back is ignored while the progress overlay is shown or an order is being placed
        if (progressContainer != null && !progressContainer.isShown) {
            val placeOrderButton = fragment.binding?.placeOrderButton
            if (placeOrderButton != null && !placeOrderButton.loadingIndicatorVisible) {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
