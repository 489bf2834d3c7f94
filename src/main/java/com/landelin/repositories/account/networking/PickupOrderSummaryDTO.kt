package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * One recent order of the signed-in user as the pickup summary lists it: number, state (e.g.
 * canceled, in_review), the source tag of the service that placed it, and its lines.
 */
@Keep
data class PickupOrderSummaryDTO(
    private val orderNumber: String?,
    private val state: String?,
    private val source: String?,
    private val lineItems: List<PickupLineItemDTO?>?
) {
    fun getOrderNumber(): String? = orderNumber

    fun getState(): String? = state

    fun getSource(): String? = source

    fun getLineItems(): List<PickupLineItemDTO?>? = lineItems
}
