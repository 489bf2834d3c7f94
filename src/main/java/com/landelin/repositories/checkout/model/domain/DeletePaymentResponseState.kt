package com.landelin.repositories.checkout.model.domain

/**
 * Result of removing a saved card: removed, refused because a draw entry or order still waits on
 * an authorisation with it, or failed.
 */
sealed class DeletePaymentResponseState {
    object Success : DeletePaymentResponseState()
    object ErrorPendingAuthorization : DeletePaymentResponseState()
    data class Error(val message: String) : DeletePaymentResponseState()
}
