package com.landelin.repositories.account.models

/**
 * A promotion or discount applied to an order: its amount and the short and long texts shown for
 * it.
 */
data class OrderAdjustments(
    val amount: Double?,
    val longDescription: String?,
    val description: String?
)
