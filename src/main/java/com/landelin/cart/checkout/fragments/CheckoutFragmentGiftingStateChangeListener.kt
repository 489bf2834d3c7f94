/*
 * Forwards each gifting toggle value straight to the view model's setGifting.
 */
package com.landelin.cart.checkout.fragments

internal class CheckoutFragmentGiftingStateChangeListener(private val fragment: CheckoutFragment) : (Boolean) -> Unit {
    override fun invoke(isGifting: Boolean) {
        fragment.viewModel.setGifting(isGifting)
    }
}
