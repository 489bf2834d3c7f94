package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

/**
 * promoLoggedIn 0 marks a promotion for signed-out shoppers; any other value one for signed-in.
 */
@Keep
data class HomrPromoSchedule(
    val promoId: String?,
    val audience: String?,
    val promoLoggedIn: Int?
)
