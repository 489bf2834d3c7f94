/*
 * Cancelling a custom tip re-applies the background for whatever state the tip widget reports from
 * getTipState.
 */
package com.landelin.cart.checkout.fragments

internal class CheckoutFragmentCustomTipCancelCallback(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding?.tipInfoWidget?.getTipState()?.let { fragment.binding?.tipInfoWidget?.setTipBackground(it) }
    }
}
