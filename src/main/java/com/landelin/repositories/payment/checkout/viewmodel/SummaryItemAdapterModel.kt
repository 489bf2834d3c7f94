package com.landelin.repositories.payment.checkout.viewmodel

/**
 * One cart item as the checkout's item summary lists it.
 */
data class SummaryItemAdapterModel(
    val sku: String,
    val name: String,
    val imageUrl: String,
    val quantity: Int,
    val price: String,
)
