package com.landelin.cart.adapter

import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

/** Confirmed removal of an order summary row (a promo code or reward): the adapter's removeCallback runs. */
class OrderSummaryAdapterBind2Callback(
    private val adapter: OrderSummaryAdapter,
    private val model: OrderSummaryModel
) : () -> Unit {
    override fun invoke() {
        adapter.removeCallback?.invoke(model)
    }
}
