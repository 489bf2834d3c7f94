/*
 * Holds one order row's display values, already formatted as strings, plus integer visibility
 * flags, a logo drawable id, the order's type and its store chain.
 */
package com.landelin.account.orders.models

import com.landelin.repositories.account.models.OrderHistoryChain
import com.landelin.repositories.account.models.OrderType

data class OrderListItem (
    val number: String,
    val date: String,
    val total: String,
    val status: String,
    val orderNumber: String,
    val orderType: OrderType?,
    val chevronVisibility: Int,
    val statusVisibility: Int,
    val storeChain: OrderHistoryChain,
    val storeLogoDrawable: Int,
    val storeLogoContentDescription: String
)
