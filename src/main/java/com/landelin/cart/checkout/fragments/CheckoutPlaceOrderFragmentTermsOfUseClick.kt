/*
 * Handles a tap on a span of text by navigating from the given CheckoutPlaceOrderFragment to the
 * mobile web view destination, asking for the terms of use page.
 */
package com.landelin.cart.checkout.fragments

import android.text.style.ClickableSpan
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.landelin.cart.R

class CheckoutPlaceOrderFragmentTermsOfUseClick(
    private val fragment: CheckoutPlaceOrderFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Sends "Terms of Use" under the PAGE_TYPE key as the destination's argument, with null
        // navigation options.
        fragment.findNavController()
            .navigate(
                R.id.action_placeorderiFragment_to_mobileWebViewFragment, bundleOf(
                    "PAGE_TYPE" to "Terms of Use"
                ), null
            )
    }
}
