/*
 * Handles taps on order summary rows: the estimated-tax row opens the sales-tax web page, and any
 * other row shows the loading view and fetches its promotion description.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

internal class CheckoutPlaceOrderFragmentOrderSummaryItemClickCallback(
    private val fragment: CheckoutPlaceOrderFragment
) : (OrderSummaryModel) -> Unit {
    override fun invoke(model: OrderSummaryModel) {
        // Only the exact type "ESTIMATED_TAX" matches; on other rows a null promo id is sent as an
        // empty string.
        val isEstimatedTax: Boolean = model.type == "ESTIMATED_TAX"
        if (isEstimatedTax) {
            fragment.findNavController()
                .navigate(
                    R.id.action_placeorderiFragment_to_mobileWebViewFragment,
                    bundleOf(
                        "PAGE_TYPE"
                            to "sales-tax"
                    ),
                    null
                )
        } else {
            fragment.binding?.loadingView?.visibility = View.VISIBLE
            fragment.viewModel.getPromoDescription(model.promoId.orEmpty())
        }
    }
}
