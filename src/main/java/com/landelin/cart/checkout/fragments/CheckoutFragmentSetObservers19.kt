/*
 * Updates the payment container and the section titles when a boolean arrives. True shows the
 * payment container, while false hides it only when the page state calls for that. The contact and
 * payment titles are refreshed from the page state every time.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers19(val fragment: CheckoutFragment) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        with(fragment) {
            with(checkoutPageState) {
                if (p1 as Boolean) {
                    binding?.paymentContainer?.visibility = View.VISIBLE
                } else if (shouldHidePaymentContainer()) {
                    binding?.paymentContainer?.visibility = View.GONE
                }
            }
            binding?.apply {
                contactContainer.setTitle(checkoutPageState.contactTitle())
                paymentContainer.setTitle(checkoutPageState.paymentTitle())
            }
        }
    }
}
