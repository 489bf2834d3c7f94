package com.landelin.repositories.model.paypal

import androidx.annotation.Keep

/**
 * The wallet client token the back end issues for a customer.
 */
@Keep
data class PayPalTokenResponse(
    val clientToken: String?,
)
