package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * One page of the order history. The two indexes are one-based positions of the last online order
 * and the last in-store purchase of this page in their own lists; the next page is asked for from
 * there.
 */
@Keep
data class OrderHistoryDTO(
    private val purchases: List<PurchaseDTO?>?,
    private val lastOrderHistoryIndex: Int?,
    private val lastPurchaseIndex: Int?
) {
    fun getPurchases(): List<PurchaseDTO?>? = purchases

    fun getLastOrderHistoryIndex(): Int? = lastOrderHistoryIndex

    fun getLastPurchaseIndex(): Int? = lastPurchaseIndex
}
