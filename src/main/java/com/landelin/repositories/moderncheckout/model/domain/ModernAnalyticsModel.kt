/*
 * Holds order-level figures: the order and item discounts as text, and the shipping discount,
 * shipping paid and tax paid as numbers, each of which may be null.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernAnalyticsModel(
    val orderDiscount: String?,
    val itemDiscount: String?,
    val shippingDiscount: Double?,
    val shippingPaid: Double?,
    val taxPaid: Double?,
)
