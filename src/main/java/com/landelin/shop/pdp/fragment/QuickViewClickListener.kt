package com.landelin.shop.pdp.fragment

import android.view.View

// mode 0 closes the quick view, any other mode retries adding to the cart
class QuickViewClickListener(
    val fragment: ProductQuickViewFragment,
    private val mode: Int
) : View.OnClickListener {
    /**
     * Mode 0 dismisses the quick view. Every other value, negative included, retries adding to the
     * cart.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.dismiss()
            }

            else -> {
                fragment.retryAddToCart()
            }
        }
    }
}
