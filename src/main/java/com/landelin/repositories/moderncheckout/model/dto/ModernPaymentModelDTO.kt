/*
 * Groups gift cards with one payment processor; Kotlin callers that omit resiliency get false.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernPaymentModelDTO(
    val giftCards: List<ModernGiftCardModelDTO>?,
    val paymentProcessor: ModernPaymentProcessorModelDTO?,
    val resiliency : Boolean = false
)
