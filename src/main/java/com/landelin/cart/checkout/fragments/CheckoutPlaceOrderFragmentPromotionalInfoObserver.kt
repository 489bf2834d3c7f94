/*
 * Opens promotional info HTML in the web view screen, hiding the progress overlay first and
 * passing the HTML as STATIC_HTML_DATA.
 */
package com.landelin.cart.checkout.fragments

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment

import com.landelin.cart.R
import com.landelin.core.event.EventWrapper

internal class CheckoutPlaceOrderFragmentPromotionalInfoObserver(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<EventWrapper<String>, Unit> {
    override fun invoke(event: EventWrapper<String>) {
        // Only an event that consume still yields navigates; a null result does nothing.
        event.consume()?.let {
            fragment.binding?.progressOverlay?.isVisible = false
            val bundle = bundleOf(
                "PAGE_TYPE" to "Promotional Info",
                "STATIC_HTML_DATA" to it,
            )
            NavHostFragment.findNavController(fragment).navigate(R.id.webViewFragment, bundle, null)
        }
    }
}
