/*
 * Holds an order's total amount and shipping label as display text, and either one may be null.
 */
package com.landelin.reusuableui.widget

data class OrderInformationData(
    val orderTotalAmount: String?,
    val orderTotalShippingLabel: String?
)
