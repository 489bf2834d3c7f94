/*
 * Rewrites the delivery text of each cart row from a one-shot event that maps SKU base to new
 * text, then hands the rebuilt list to the cart adapter.
 */
package com.landelin.moderncart.fragment

import com.landelin.core.event.EventWrapper

class ModernCartFragmentDeliveryTextObserver(private val fragment: ModernCartFragment) :
    Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        val deliveryUpdateEvent = (event as EventWrapper<*>)
            .getContentIfNotHandled() as Map<String, String>?

        deliveryUpdateEvent?.let { updates ->
            fragment.cartAdapter?.let { adapter ->
                val updatedItems = adapter.currentList.map { item ->
                    val sku = item.skuBase
                    // SKUs missing from the map keep their current text, so a partial map only
                    // changes the rows it names.
                    val newText = updates[sku]
                        ?: item.deliveryMethodText
                    item.copy().apply { deliveryMethodText = newText }
                }
                fragment.cartAdapter?.submitList(updatedItems)
            }
        }
    }
}
