/*
 * Models the outcome of a checkout call as a session expiry, a success carrying the response
 * model, a failure or a network failure; every case is also a payment response state and a gifting
 * message state.
 */
package com.landelin.repositories.moderncheckout.model.domain

import com.landelin.repositories.checkout.model.domain.SessionExpireState

sealed interface ModernCheckoutResponseState:
    ModernCheckoutPaymentResponseState,ModernGiftingMessageState {
    data class SessionExpired(val sessionExpireState: SessionExpireState,val sessionExpireMessage:String) : ModernCheckoutResponseState
    data class Success(
        val data: ModernCheckoutResponseModel,
    ) : ModernCheckoutResponseState

    data class Failure(
        val errorMessage: String,
    ) : ModernCheckoutResponseState

    /**
     * Callers can leave out the message to get the default no-connection text.
     */
    data class NetworkFailure(
        val errorMessage: String = "No internet connection, kindly check your network strength.",
    ) : ModernCheckoutResponseState
}
