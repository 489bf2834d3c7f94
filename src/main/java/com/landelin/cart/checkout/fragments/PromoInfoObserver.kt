/*
 * Turns a one-time promotional-info event into navigation to the web view screen. It hides the
 * progress bar and passes the event's string as static HTML.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper

class PromoInfoObserver(val fragment: OrderConfirmationFragment) : Function1<Any, Unit> {
    /**
     * The value is cast to EventWrapper and its content to String?. Null content does nothing, and
     * a value of any other type throws ClassCastException.
     */
    override fun invoke(value: Any) {
        ((value as EventWrapper<*>).getContentIfNotHandled() as String?)?.let { promoInfo ->
            fragment.binding?.progressBar?.visibility = View.GONE

            val bundle = bundleOf(
                "PAGE_TYPE" to "Promotional Info",
                "STATIC_HTML_DATA" to promoInfo
            )
            NavHostFragment.findNavController(fragment).navigate(
                R.id.action_checkout_to_webview,
                bundle,
                null
            )
        }
    }
}
