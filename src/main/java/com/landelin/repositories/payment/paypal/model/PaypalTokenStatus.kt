/*
 * Models the result of requesting a PayPal client token as no network, a token response, or an
 * error message.
 */
package com.landelin.repositories.payment.paypal.model

import com.landelin.repositories.model.paypal.PayPalTokenResponse

sealed interface PaypalTokenStatus {
    object NoNetwork : PaypalTokenStatus

    data class OnSuccess(
        val tokenResponse: PayPalTokenResponse
    ) : PaypalTokenStatus

    data class Failure(
        val errorMessage: String
    ) : PaypalTokenStatus
}
