/*
 * Each emitted message hides the progress overlay, whatever its text.
 */
package com.landelin.cart.checkout.fragments

import androidx.core.view.isVisible

internal class CheckoutPlaceOrderFragmentProgressOverlayObserver(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        fragment.binding?.progressOverlay?.isVisible = false
    }
}
