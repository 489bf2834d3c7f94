/*
 * Models the outcome of a PayPal payment as exactly one of three cases: no network, a checkout
 * response, or an error message.
 */
package com.landelin.repositories.payment.paypal.model

import com.landelin.repositories.checkout.model.domain.CheckoutResponse

sealed interface PaypalPaymentState {
    object NoNetwork : PaypalPaymentState

    data class OnSuccess(
        val response: CheckoutResponse
    ) : PaypalPaymentState

    data class Failure(
        val errorMessage: String
    ) : PaypalPaymentState
}
