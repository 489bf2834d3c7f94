/*
 * Pairs a nullable sku with a nullable gtgtEligible flag.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernGroupItemModelDTO(
    val sku: String?,
    val gtgtEligible: Boolean?
)
