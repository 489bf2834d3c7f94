/*
 * A false progress event hides the fragment's progress and removes the progress container from the
 * layout; true or null content changes nothing.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.core.event.EventWrapper

internal class PlaceOrderProgressObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (EventWrapper<Boolean>) -> Unit {

    override fun invoke(event: EventWrapper<Boolean>) {
        if (event.getContentIfNotHandled() == false) {
            fragment.hideProgress()
            fragment.binding?.progressContainer?.setVisibility(View.GONE)
        }
    }
}
