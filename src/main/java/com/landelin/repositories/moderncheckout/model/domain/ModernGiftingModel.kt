/*
 * Holds a gifting on/off flag with recipient, name and message, all non-null strings.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernGiftingModel(
    val giftingEnabled: Boolean,
    val recipient: String,
    val name: String,
    val message: String
)
