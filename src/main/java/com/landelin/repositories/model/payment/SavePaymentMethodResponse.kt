package com.landelin.repositories.model.payment

import androidx.annotation.Keep

/**
 * Answer to saving or updating a card. status is "AUTHORIZED" or "REFUSED"; a refusal that needs
 * a 3-D Secure challenge carries the challenge payload in threeDSAuthenticationRequestPayload.
 */
@Keep
data class SavePaymentMethodResponse(
    val id: String?,
    val status: String?,
    val message: String? = null,
    val threeDSAuthenticationRequestPayload: String? = null,
)
