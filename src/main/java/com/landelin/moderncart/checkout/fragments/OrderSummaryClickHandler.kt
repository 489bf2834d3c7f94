/*
 * Reacts to an order summary model by showing the loading view and asking the place-order view
 * model to delete that model's promoCode.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel

internal class OrderSummaryClickHandler(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : (ModernOrderSummaryModel) -> Unit {

    override fun invoke(model: ModernOrderSummaryModel) {
        fragment.apply {
            binding?.loadingView?.visibility = View.VISIBLE
            placeOrderViewModel.deletePromoCode(model.promoCode)
        }
    }
}
