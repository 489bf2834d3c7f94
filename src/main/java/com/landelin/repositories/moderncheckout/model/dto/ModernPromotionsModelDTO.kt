/*
 * Describes one promotion with description, code, discount id, amount, type and discount level,
 * all strings that default to null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

/**
 * The amount is a string, so callers must parse it.
 */
@Keep
data class ModernPromotionsModelDTO(

    val description: String? = null,
    val code: String? = null,
    val discountId: String? = null,
    val amount: String? = null,
    val type: String? = null,
    val discountLevel: String? = null,

)
