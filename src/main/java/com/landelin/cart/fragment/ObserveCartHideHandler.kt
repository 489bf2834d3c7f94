/*
 * Hides the order summary shimmer only when a non-null event content is true; false or null
 * content leaves it as it is.
 */
package com.landelin.cart.fragment

import android.view.View
import com.landelin.core.event.EventWrapper

class ObserveCartHideHandler(private val fragment: CartFragment) : (EventWrapper<Boolean>) -> Unit {
    override fun invoke(event: EventWrapper<Boolean>) {
        val shouldHide = event.getContentIfNotHandled() ?: return
        if (shouldHide == true) fragment.binding?.orderSummary?.shimmerLayout?.visibility = View.GONE
    }
}
