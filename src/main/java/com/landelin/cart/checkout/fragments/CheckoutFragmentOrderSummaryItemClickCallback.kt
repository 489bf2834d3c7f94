/*
 * Tap handler for an order summary row. An ESTIMATED_TAX row opens the sales-tax screen with
 * PAGE_TYPE "sales-tax". Any other row shows the loading indicator and selects its promo id in the
 * view model.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

internal class CheckoutFragmentOrderSummaryItemClickCallback(private val fragment: CheckoutFragment) : (OrderSummaryModel) -> Unit {
    override fun invoke(model: OrderSummaryModel) {
        if (model.type == "ESTIMATED_TAX") {
            val bundle = bundleOf(
                "PAGE_TYPE" to "sales-tax"
            )
            // Navigates by destination id through the nav controller directly, with no navigation
            // options.
            NavHostFragment.findNavController(fragment).navigate(
                R.id.checkOutSalesTaxFragment,
                bundle,
                null
            )
        } else {
            fragment.setLoadingVisibility(View.VISIBLE)
            // A row with no promoId selects an empty string.
            fragment.viewModel.selectPromoId(model.promoId ?: "")
        }
    }
}
