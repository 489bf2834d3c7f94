/*
 * Sealed set of events, each carrying new raw text for one online order field, matching the
 * in-store events but with three fields.
 */
package com.landelin.account.credit

sealed interface OnlinePurchaseFieldChanged {
    data class OrderNumberChanged(val orderNumber: String) : OnlinePurchaseFieldChanged
    data class OrderDateChanged(val orderDate: String) : OnlinePurchaseFieldChanged
    data class OrderEstimatedTotalChanged(val estimatedTotalAsCents: String) : OnlinePurchaseFieldChanged
}
