/*
 * Fetches a promo message by promoId, then hides the loading view and opens the terms-of-use
 * destination with the message as static HTML.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import kotlinx.coroutines.flow.firstOrNull

internal class PromoInfoCoroutine(
    private val fragment: ModernCheckoutPlaceOrderFragment,
    private val model: ModernOrderSummaryModel,
) {

    suspend operator fun invoke() {
        // A null promoId becomes an empty string; if the flow yields nothing, or null first,
        // nothing is hidden or opened.
        fragment.placeOrderViewModel.promoRepository.getPromoMessage(model.promoId ?: "").firstOrNull()?.let {
            fragment.binding?.loadingView?.visibility = View.GONE
            fragment.findNavController().navigate(
                R.id.action_to_termsOfUseFragment,
                bundleOf(
                    "PAGE_TYPE" to "Promotional Info",
                    "STATIC_HTML_DATA" to it,
                )
            )
        }
    }
}
