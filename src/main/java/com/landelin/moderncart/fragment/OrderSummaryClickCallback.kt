/*
 * Click callback for order summary rows. Estimated-tax rows open the static HTML screen with the
 * sales-tax page type. Other rows fetch promotional content by promoId and open the same screen
 * with that content.
 */
package com.landelin.moderncart.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class ModernOrderSummaryClickCallback(
    private val fragment: ModernCartFragment
) : (ModernOrderSummaryModel) -> Unit {

    @Suppress("LongMethod")
    override fun invoke(orderSummary: ModernOrderSummaryModel) {
        if (orderSummary.type == "ESTIMATED_TAX") {
            val taxArgs = Bundle().apply {
                putString("PAGE_TYPE", "sales-tax")
            }
            fragment.findNavController().navigate(
                R.id.staticHtmlFragment, taxArgs, null, null
            )
        } else {
            // Shown while fetching and hidden once a message arrives; if the flow yields nothing
            // or null, it stays visible and no navigation occurs.
            fragment.binding?.promoInfoView?.visibility = View.VISIBLE
            // Tied to the view lifecycle, so the fetch is cancelled when the fragment's view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // A null promoId is requested as an empty string.
                fragment.modernCheckoutViewModel.getContentFullRefData(
                    orderSummary.promoId ?: ""
                ).firstOrNull()?.let { promoMessage ->
                    fragment.binding?.promoInfoView?.visibility = View.GONE
                    val pageType = "Promotional Info"
                    val args = Bundle().apply {
                        putString("PAGE_TYPE", pageType)
                        putString("STATIC_HTML_DATA", promoMessage)
                    }
                    fragment.findNavController().navigate(
                        R.id.staticHtmlFragment, args, null, null
                    )
                }
            }
        }
    }

}
