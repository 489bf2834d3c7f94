/*
 * Models cart order-summary state as a sealed hierarchy with a single ready case.
 */
package com.landelin.cart.viewmodel

import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

sealed class CartOrderSummaryState {
    /**
     * The summary list and each entry in it are nullable, so readers must check both.
     */
    data class OrderSummaryInfoReady(
        val checkoutResponse: CheckoutResponse,
        val estimatedPointsState: EstimatedPointsDisplayState,
        val orderSummaryList: List<OrderSummaryModel?>?
    ) : CartOrderSummaryState()
}
