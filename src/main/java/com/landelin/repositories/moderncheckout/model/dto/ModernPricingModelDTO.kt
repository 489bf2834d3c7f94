/*
 * Holds checkout pricing totals, all nullable; shipping, tax and total are Doubles while unit and
 * discount totals are strings.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernPricingModelDTO(

    val currency: String?,
    val totalUnit: String?,
    val totalShipping: Double?,
    val totalTax: Double?,
    val totalDiscounts: String?,
    val total: Double?,

    )
