/*
 * Handles a tap on an order summary row by opening the webview screen. The estimated tax row opens
 * straight away with a fixed page type. Any other row first fetches content for its promo id and
 * passes the returned HTML string along.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class ModernCheckoutAdapterClickHandler(private val fragment: ModernCheckoutFragment) :
    (ModernOrderSummaryModel) -> Unit {

    override fun invoke(orderSummaryModel: ModernOrderSummaryModel) {
        // This is an exact, case-sensitive match on the type.
        if (orderSummaryModel.type == "ESTIMATED_TAX") {
            val bundle = bundleOf("PAGE_TYPE" to "sales-tax")
            NavHostFragment.findNavController(fragment).navigate(
                R.id.action_checkoutFragment_to_webviewFragment,
                bundle
            )
        } else {
            // The spinner stays up until the first value arrives. The coroutine is tied to the
            // view lifecycle, so it is cancelled if the view is destroyed first.
            fragment.setSpinnerVisibility(View.VISIBLE)
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // A null promoId is still requested, as an empty string.
                val promoId = orderSummaryModel.promoId.orEmpty()

                // Only the first emitted value is used, and a null result skips navigation. The
                // spinner is hidden either way.
                fragment.checkoutViewModel.getContentFullRefData(promoId)
                    .first().let { dataString ->
                        fragment.setSpinnerVisibility(View.GONE)
                        dataString?.let {
                            val bundle = bundleOf(
                                "PAGE_TYPE" to "Promotional Info",
                                "STATIC_HTML_DATA" to it
                            )
                            NavHostFragment.findNavController(fragment).navigate(
                                R.id.action_checkoutFragment_to_webviewFragment,
                                bundle
                            )
                        }
                    }
            }
        }
    }
}
