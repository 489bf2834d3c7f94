/*
 * Shows each order number emitted by the place-order view model as the toolbar subtitle,
 * collecting only while the fragment's view is resumed.
 */
package com.landelin.cart.checkout.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.cart.R

/**
 * Suspends until the view lifecycle is destroyed, restarting collection on each resume.
 */
internal suspend inline fun CheckoutPlaceOrderFragment.observeOrderNumber() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    placeOrderViewModel.orderNumber.collect {
        toolbar?.setSubTitleVisible(true)
        toolbar?.setSubTitle(
            getString(
                R.string.cart_order_number,
                it,
            ),
        )
    }
}
