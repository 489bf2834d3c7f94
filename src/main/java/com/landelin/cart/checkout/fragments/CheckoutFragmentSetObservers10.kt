/*
 * While the fragment's view is at least resumed, takes an address type from the session repository
 * and asks the shipping options view model for ship addresses, passing along the cart's order
 * total.
 */
package com.landelin.cart.checkout.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private suspend fun CheckoutFragment.setObservers10() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        checkoutSessionRepository.addressTypeStateView.collectOnce {
            // If the cart event gives null, the order total is passed on as null.
            val orderTotalPrice =
                cartViewModel.value.cartResponseData.value.getValueForEvent()?.orderTotal
            shippingOptionsViewModel.getShipAddress(it, orderTotalPrice)
        }
    }
}
