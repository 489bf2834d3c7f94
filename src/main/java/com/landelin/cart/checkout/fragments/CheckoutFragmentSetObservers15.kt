/*
 * When the event carries a string, hides the checkout content and opens the shared web view
 * screen. The string is passed as static HTML under a promotional page type; a null value does
 * nothing.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers15(val fragment: CheckoutFragment) : Function1<EventWrapper<*>, Unit> {
    override fun invoke(p1: EventWrapper<*>) {
        with(fragment) {
            (p1.getValueForEvent() as String?)?.let {
                setContentVisibility(View.GONE)
                val bundle = bundleOf(
                    "PAGE_TYPE" to "Promotional Info",
                    "STATIC_HTML_DATA" to it
                )
                findNavController().navigate(R.id.action_global_webview_fragment, bundle, null)
            }
        }
    }
}
