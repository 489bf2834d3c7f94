package com.landelin.repositories.account.models

import java.time.LocalDate

/**
 * One row of the order history: number, purchase date, grand total, store, status, whether it was
 * bought online or in store, and the chain it was placed with.
 */
data class Order(
    val number: String?,
    val date: LocalDate?,
    val total: Double?,
    val storeName: String?,
    val status: String,
    val orderType: OrderType,
    val storeChain: OrderHistoryChain
)
