/*
 * When a promotion event carries content, hides the inline promotion view and opens the HTML
 * parser screen, passing it that content as static HTML.
 */
package com.landelin.cart.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper

class CartFragmentObservePromotionLambda(private val fragment: CartFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        fragment.apply {
            (event as EventWrapper<String>).getContent()?.let { promotionData ->
                binding?.promotionView?.visibility = View.GONE

                // The promotion string is passed unparsed under STATIC_HTML_DATA, next to a fixed
                // page type label.
                val bundle =
                    bundleOf(
                        "PAGE_TYPE" to "Promotional Info",
                        "STATIC_HTML_DATA" to promotionData
                    )
                NavHostFragment.findNavController(this).navigate(R.id.htmlParserFragment, bundle, null)
            }
        }
    }
}
