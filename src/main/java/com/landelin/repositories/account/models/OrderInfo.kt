package com.landelin.repositories.account.models

/**
 * One page of the order history. HasOrders carries the indexes the next page starts after
 * (already shifted to zero-based by the repository; null when the service sent none).
 */
sealed class OrderInfo {
    data class HasOrders(
        val orders: List<Order>,
        val lastOrderHistoryIndex: Int?,
        val lastPurchaseIndex: Int?
    ) : OrderInfo()

    object NoOrders : OrderInfo()

    object NetworkError : OrderInfo()

    object NoNetwork : OrderInfo()
}
