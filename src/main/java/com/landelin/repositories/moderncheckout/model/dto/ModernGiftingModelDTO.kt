/*
 * Holds nullable gifting details; giftingEnabled is false when the constructor call omits it.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernGiftingModelDTO(
    val giftingEnabled: Boolean? = false,
    val recipient: String?,
    val name: String?,
    val message: String?
)
