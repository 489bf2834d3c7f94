/*
 * Outer response layer whose optional cart holds the ModernPromotionsModelDTO list.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernPromotionResponseModelDTO(

    val cart: ModernPromotionCartModelDTO? = null,

)
