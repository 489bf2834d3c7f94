/*
 * Carries the tip amount and procure value as nullable strings, not numbers.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernTipModel(
    val tipAmount: String?,
    val procure: String?
)
