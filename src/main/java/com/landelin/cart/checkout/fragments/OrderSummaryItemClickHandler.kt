/*
 * Reacts to a tap on an order summary line. The estimated-tax line opens the web page for sales
 * tax, and any other line shows the progress bar and asks the view model for its promo
 * description.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

internal class OrderSummaryItemClickHandler(
    private val fragment: OrderConfirmationFragment,
) : (OrderSummaryModel) -> Unit {
    override fun invoke(model: OrderSummaryModel) {
        if (model.type == "ESTIMATED_TAX") {
            NavHostFragment.findNavController(fragment).navigate(
                R.id.action_orderConfirmationFragment_to_orderWebviewFragment,
                bundleOf(Pair("PAGE_TYPE", "sales-tax")),
                null
            )
        } else {
            fragment.binding?.progressBar?.visibility = View.VISIBLE
            // A missing promo id is sent as an empty string.
            fragment.viewModel.getPromoDescription(model.promoId ?: "")
        }
    }
}
