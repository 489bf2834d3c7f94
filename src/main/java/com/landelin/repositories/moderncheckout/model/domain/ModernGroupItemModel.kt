/*
 * Pairs a group item's nullable SKU with a nullable gtgtEligible flag.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernGroupItemModel(
    val sku: String?,
    val gtgtEligible: Boolean?
)
