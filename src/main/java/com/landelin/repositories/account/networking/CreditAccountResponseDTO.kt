package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * Answer to a missing-points claim. status is one of SUCCESS, ORDER_NOT_FOUND,
 * ORDER_INFO_MISMATCH, ORDER_ALREADY_CREDITED or CREDIT_PROCESSING.
 */
@Keep
data class CreditAccountResponseDTO(
    val status: String?,
    val message: String?
)
