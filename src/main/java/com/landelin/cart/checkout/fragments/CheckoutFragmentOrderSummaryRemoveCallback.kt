/*
 * Removal callback for an order summary row: shows the loading indicator and passes the row's
 * promoCode to the view model's applyPromoCode.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

internal class CheckoutFragmentOrderSummaryRemoveCallback(private val fragment: CheckoutFragment) : (OrderSummaryModel) -> Unit {
    override fun invoke(model: OrderSummaryModel) {
        fragment.setLoadingVisibility(View.VISIBLE)
        fragment.viewModel.applyPromoCode(model.promoCode)
    }
}
