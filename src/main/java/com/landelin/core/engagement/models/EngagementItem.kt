/*
 * One purchased line: a per-unit price plus quantity, sent in USD by trackPurchase.
 */
package com.landelin.core.engagement.models

data class EngagementItem(
    val quantity: Int,
    val individualPrice: Double,
    val sku: String,
    val eCode: String,
)
