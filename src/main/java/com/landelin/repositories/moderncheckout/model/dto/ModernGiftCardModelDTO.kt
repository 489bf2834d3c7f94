/*
 * Holds a gift card's number and amount, both as nullable strings.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernGiftCardModelDTO(
    val cardNumber: String?,
    val amount: String?
)
