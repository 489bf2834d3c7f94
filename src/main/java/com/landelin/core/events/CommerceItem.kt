/*
 * One product line in an analytics event, where only the price may be null.
 */
package com.landelin.core.events

data class CommerceItem @JvmOverloads constructor(
    val quantity: Int,
    val price: Double? = null,
    val sku: String,
    val productName: String,
    val productBrand: String,
)
