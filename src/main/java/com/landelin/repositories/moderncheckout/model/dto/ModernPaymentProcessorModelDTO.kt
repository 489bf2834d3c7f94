/*
 * Pairs a payment type string with a processor name; both may be null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernPaymentProcessorModelDTO(
    val paymentType: String?,
    val processor: String?
)
