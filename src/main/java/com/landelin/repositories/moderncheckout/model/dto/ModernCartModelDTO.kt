/*
 * Cart payload with a nullable item list and a PayPal eligibility flag.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModernCartModelDTO(
    val items: List<ModernItemModelDTO>?,
    @field:SerializedName("paypalable")
    val isPaypalEligible: Boolean
)
