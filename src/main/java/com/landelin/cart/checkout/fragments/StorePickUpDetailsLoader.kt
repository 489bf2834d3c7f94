package com.landelin.cart.checkout.fragments

import androidx.core.view.isVisible
import com.landelin.cart.checkout.adapter.StorePickUpProductAdapter
import com.landelin.cart.utils.CartUtil

/**
 * Loads and displays the store pickup details.
 */
internal class StorePickUpDetailsLoader(
    private val fragment: CheckoutPlaceOrderFragment,
) {
    /**
     * Fetches the store pickup items and populates the adapter.
     */
    suspend fun load() {
        val storePickUpList = fragment.checkoutSessionUtil.submitCheckout(false)
        // The list is only shown when it has items.
        fragment.binding?.storePickUpList?.isVisible =
            fragment.placeOrderViewModel.run { storePickUpList.size > 0 }
        // An empty list stops here, so no adapter or decoration is set up.
        if (storePickUpList.isNotEmpty()) {
            StorePickUpProductAdapter(fragment.resourceProvider).apply {
                // The binding may be null, in which case the adapter is built but attached to
                // nothing.
                fragment.binding?.storePickUpList?.adapter = this
                fragment.binding?.storePickUpList?.let {
                    CartUtil.setupDefaultDecoration(it, fragment.requireContext())
                }
                // Submitted after the adapter is attached, so the items go to the list view.
                submitList(storePickUpList)
            }
        }
    }
}
