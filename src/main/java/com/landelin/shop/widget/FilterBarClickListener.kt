/*
 * Dispatches a filter bar click by the integer code given at construction. Codes 0 and 1, and any
 * value outside 0 to 3, first pass one of the bar's hidden flags to an availability setter, then
 * call one of the bar's listeners with the clicked view. Code 3 only calls a listener, and a null
 * listener is skipped.
 */
package com.landelin.shop.widget

import android.view.View

class FilterBarClickListener(private val filterBar:FilterBarWidget, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                filterBar.setPickupAvailable(filterBar.pickupHidden)
                filterBar.inStoreClickListener?.onClick(view)
            }
            1 -> {
                filterBar.setShipToMeAvailable(filterBar.shipToMeHidden)
                filterBar.bopisToggleListener?.onClick(view)
            }
            2 -> {
                // The filter button opens the filter sheet: the listener set on the bar itself.
                filterBar.performClick()
            }
            3 -> {
                filterBar.pickupClickListener?.onClick(view)
            }
            else -> {
                filterBar.setInStoreAvailable(filterBar.inStoreHidden)
                filterBar.shipToMeClickListener?.onClick(view)
            }
        }
    }
}
