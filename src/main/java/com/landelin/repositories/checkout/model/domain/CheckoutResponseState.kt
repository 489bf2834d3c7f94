package com.landelin.repositories.checkout.model.domain

/**
 * Result of reading or changing the classic checkout.
 */
sealed class CheckoutResponseState {
    data class Success(val checkoutResponse: CheckoutResponse) : CheckoutResponseState() {
        val response: CheckoutResponse get() = checkoutResponse
    }

    data class Failure(val message: String) : CheckoutResponseState()

    /** The checkout can no longer be used ([state] says why); [message] is the server's text. */
    data class SessionExpired(val state: SessionExpireState, val message: String?) : CheckoutResponseState()

    object NetworkFailure : CheckoutResponseState()
}
