/*
 * Holds a gift message with its sender name and recipient, all required non-null strings.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernGiftMessageRequestDTO(
    val message: String,
    val name: String,
    val recipient: String
)
