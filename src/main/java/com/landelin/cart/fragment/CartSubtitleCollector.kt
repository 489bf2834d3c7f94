package com.landelin.cart.fragment

import com.landelin.cart.R
import kotlinx.coroutines.flow.FlowCollector

/** Shows the collected value in the formatted toolbar subtitle. */
internal class CartSubtitleCollector(private val fragment: CartFragment) : FlowCollector<String> {
    /**
     * Each emission replaces the subtitle. With no toolbar, the value is dropped.
     */
    override suspend fun emit(value: String) {
        fragment.toolbarWidget?.setSubTitle(
            (fragment.resourceProvider.getFormattedString(R.string.cart_order_number_subtitle, value)),
        )
    }
}
