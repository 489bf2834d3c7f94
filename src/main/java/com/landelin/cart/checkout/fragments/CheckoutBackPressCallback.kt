package com.landelin.cart.checkout.fragments

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

internal class CheckoutBackPressCallback(private val fragment: CheckoutFragment) :
    (OnBackPressedCallback) -> Unit {
    /**
     * When the binding or the order button is null, nothing is popped, and the callback does not
     * pass the press on.
     */
    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        val binding = fragment.binding
        val contentView = binding?.contentView
        // Go back only while the content view is hidden and the order button is not loading
        if (binding != null && contentView != null && !contentView.isShown && binding.placeOrderButton != null && !binding.placeOrderButton!!.loadingIndicatorVisible) {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
