package com.landelin.repositories.loyalty.model

import androidx.annotation.Keep

/**
 * One point rule of an estimate; its description is shown as a promo line under the points.
 */
@Keep
data class DetailPointRules(
    val description: String?,
)
