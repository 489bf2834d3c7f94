/*
 * For each emitted order number, shows the toolbar back button and sets the subtitle from
 * cart_order_number with the number filled in. Nothing changes while toolbar is null.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutFragmentOrderNumberCollector(private val fragment: CheckoutFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.toolbar?.setBackVisible(true)
        fragment.toolbar?.setSubTitle(
            fragment.getString(
                R.string.cart_order_number,
                value
            )
        )
    }
}
