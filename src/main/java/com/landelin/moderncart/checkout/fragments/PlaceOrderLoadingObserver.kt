/*
 * Watches place-order loading events and only acts when loading has ended.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.landelin.core.event.EventWrapper

internal class PlaceOrderLoadingObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : Observer<EventWrapper<Boolean>> {
    override fun onChanged(event: EventWrapper<Boolean>) {
        val isLoading = event.content
        // Only false passes true to setButtonLoading and hides the overlay, so an event carrying
        // true changes nothing here.
        if (isLoading == false) {
            fragment.setButtonLoading(true)
            fragment.binding?.loadingOverlay?.visibility = View.GONE
        }
    }
}
