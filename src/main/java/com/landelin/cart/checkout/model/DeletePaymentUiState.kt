/*
 * Three singleton outcomes of deleting a payment; sealed, so a when needs no else.
 */
package com.landelin.cart.checkout.model

sealed class DeletePaymentUiState {

    object Success : DeletePaymentUiState()

    object DisplayAuthorizationPendingError : DeletePaymentUiState()

    object DisplayUnknownError : DeletePaymentUiState()
}
