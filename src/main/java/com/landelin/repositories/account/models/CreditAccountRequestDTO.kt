package com.landelin.repositories.account.models

import androidx.annotation.Keep

/**
 * A claim for loyalty points missing from a purchase. In-store purchases carry the store and
 * register numbers with the transaction number; online orders carry the order number as
 * transactionId and no store or register. saleAmount is in dollars.
 */
@Keep
data class CreditAccountRequestDTO(
    val transactionDate: String,
    val transactionId: String,
    val saleAmount: Double,
    val storeNumber: String? = null,
    val registerNumber: String? = null
)
