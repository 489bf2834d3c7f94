/*
 * A clickable text span that opens the terms-of-use destination with PAGE_TYPE set to Terms of
 * Use, its only argument, which sets it apart from the privacy policy and promo info spans.
 */
package com.landelin.moderncart.checkout.fragments

import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R

class TermsOfUseClickSpan(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.findNavController().navigate(
            R.id.action_to_termsOfUseFragment,
            bundleOf(
                "PAGE_TYPE" to "Terms of Use"
            )
        )
    }
}
