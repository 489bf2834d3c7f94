/*
 * Removing an order summary row shows the loading view and asks the view model to delete that
 * row's promo code.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

internal class CheckoutPlaceOrderFragmentOrderSummaryRemoveCallback(
    private val fragment: CheckoutPlaceOrderFragment
) : (OrderSummaryModel) -> Unit {
    override fun invoke(model: OrderSummaryModel) {
        fragment.binding?.loadingView?.visibility = View.VISIBLE
        fragment.viewModel.deletePromoCode(model.promoCode)
    }
}
