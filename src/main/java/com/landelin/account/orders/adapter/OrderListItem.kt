/*
 * Carries the ready-to-show text, visibility flags and store logo for one order row.
 */
package com.landelin.account.orders.adapter

import com.landelin.repositories.account.models.OrderHistoryChain
import com.landelin.repositories.account.models.OrderType

/**
 * orderNumber copies number unless given; chevron and total default to View.VISIBLE, while
 * statusVisibility must always be passed.
 */
data class OrderListItem(
    val number: String,
    val date: String,
    val total: String,
    val status: String,
    val orderNumber: String = number,
    val orderType: OrderType?,
    val chevronVisibility: Int = android.view.View.VISIBLE,
    val statusVisibility: Int,
    val storeChain: OrderHistoryChain,
    val storeLogoDrawable: Int,
    val title: String = "",
    val totalVisibility: Int = android.view.View.VISIBLE,
)
