/*
 * Handles a selected order summary entry. Entries of type ESTIMATED_TAX open the tax screen with
 * PAGE_TYPE set to sales-tax. Every other entry shows the promo loading view and asks
 * checkoutViewModel to load that entry's promo, using an empty id when promoId is null.
 */
package com.landelin.cart.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

internal class OrderSummaryObserver(val fragment: CartFragment) :
    (OrderSummaryModel) -> Unit {
    override fun invoke(orderSummary: OrderSummaryModel) {
        if (orderSummary.type == "ESTIMATED_TAX") {
            val bundle = bundleOf("PAGE_TYPE" to "sales-tax")
            NavHostFragment.findNavController(fragment).navigate(R.id.action_global_tax_fragment, bundle)
        } else {
            fragment.binding?.promoLoadingView?.visibility = View.VISIBLE
            (fragment.checkoutViewModel).loadPromo(orderSummary.promoId.orEmpty())
        }
    }
}
