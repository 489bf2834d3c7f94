/*
 * Holds discount, shipping and tax figures: two discounts as strings, the rest as doubles.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernAnalyticsModelDTO(
    val orderDiscount: String?,
    val itemDiscount: String?,
    val shippingDiscount: Double?,
    val shippingPaid: Double?,
    val taxPaid: Double?
)
