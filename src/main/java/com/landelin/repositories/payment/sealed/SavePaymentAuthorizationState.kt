package com.landelin.repositories.payment.sealed

/**
 * Result of authorising (and saving) a card: accepted with the saved payment id, a 3-D Secure
 * challenge to complete first (data is the challenge payload), or refused.
 */
sealed class SavePaymentAuthorizationState {
    data class Success(val data: String) : SavePaymentAuthorizationState()

    data class ThreeDSError(val data: String) : SavePaymentAuthorizationState()

    data class Failure(val message: String) : SavePaymentAuthorizationState()

    object NoNetwork : SavePaymentAuthorizationState()
}
