package com.landelin.repositories.account.models

import com.landelin.repositories.account.networking.PaymentDTO

/**
 * The details of one order: totals, items, promotions (adjustments) and discounts (manual
 * adjustments), payments, and for in-store purchases the store and its chain.
 */
data class OrderDetails(
    val orderNumber: String,
    val placedDate: String?,
    val orderStatus: String,
    val orderType: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val subTotal: Double,
    val totalShippingCharge: Double,
    val totalTax: Double,
    val grandTotal: Double,
    val items: List<OrderItems>,
    val adjustments: List<OrderAdjustments>,
    val manualAdjustments: List<OrderAdjustments>,
    val payments: List<PaymentDTO>?,
    val orderStoreChain: OrderHistoryChain?,
    val orderStoreInfo: StoreInfo?
) {
    // The names the order details screen reads the same values by.
    val orderDate: String? get() = placedDate
    val subtotal: Double get() = subTotal
    val shippingCost: Double get() = totalShippingCharge
    val tax: Double get() = totalTax
    val total: Double get() = grandTotal
    val promotions: List<OrderAdjustments> get() = adjustments
    val discounts: List<OrderAdjustments> get() = manualAdjustments
    val storeInfo: StoreInfo? get() = orderStoreInfo
    val storeName: String? get() = orderStoreInfo?.name
    val orderHistoryChain: OrderHistoryChain? get() = orderStoreChain
}
