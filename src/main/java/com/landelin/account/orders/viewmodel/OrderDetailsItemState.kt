/*
 * Models order-details loading as one of three states: loading, loaded details, or service
 * failure.
 */
package com.landelin.account.orders.viewmodel

sealed class OrderDetailsItemState {
    object Loading : OrderDetailsItemState()
    data class OrderDetailInfo(val orderDetails: List<Any?>) : OrderDetailsItemState()
    @Suppress("unused")
    object ServiceFailure : OrderDetailsItemState()
}
