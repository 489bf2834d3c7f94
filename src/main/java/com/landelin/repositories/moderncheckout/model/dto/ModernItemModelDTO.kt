/*
 * Describes one item with nullable fields; prices are strings, not numbers.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernItemModelDTO(
    val sku: String?,
    val ecode: String?,
    val unitPrice: String?,
    val quantity: Int?,
    val totalUnitPrice: String?,
    val listPrice: String?,
    val description: List<String>?,
    val manufacturer: String?,
    val bopisStore: String?,
    val images: List<String>?,
    val analytics: ModernAnalyticsModelDTO?,
    val preSale: Boolean = false,
    val procure: String?,
    val category: String? = null
)
