/*
 * Pairs a discount id with its long message; both default to null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernPromoDescriptionResponseDTO(

    val discountId: String? = null,
    val longMessage: String? = null,

)
