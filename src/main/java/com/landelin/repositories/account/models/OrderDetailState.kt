/*
 * Result of loading one order's details, or a service failure.
 */
package com.landelin.repositories.account.models

sealed class OrderDetailState {
    data class ValidOrderDetail(val orderDetail: OrderDetails) : OrderDetailState()

    object ServiceFailure : OrderDetailState()
}
