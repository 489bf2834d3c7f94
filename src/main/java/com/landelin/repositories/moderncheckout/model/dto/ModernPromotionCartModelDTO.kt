/*
 * Wraps a promotions list that defaults to null rather than empty.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernPromotionCartModelDTO(

    val promotions: List<ModernPromotionsModelDTO>? = null,

)
