/*
 * Describes one line item with prices kept as strings and star-projected lists; every field except
 * preSale is nullable, and category defaults to null so callers may omit it.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernItemModel(
    val sku: String?,
    val ecode: String?,
    val unitPrice: String?,
    val quantity: Int?,
    val totalUnitPrice: String?,
    val listPrice: String?,
    val description: List<*>?,
    val manufacturer: String?,
    val bopisStore: String?,
    val images: List<*>?,
    val analytics: ModernAnalyticsModel?,
    val preSale: Boolean,
    val procure: String?,
    val category: String? = null
)
