package com.landelin.repositories.moderncheckout.model.domain

/**
 * ModernCheckoutResponseState extends this, so a when here must cover its cases too.
 */
sealed interface ModernCheckoutPaymentResponseState {
    data class PaymentAuthorizationRequired(val threeDSPayload: String? = null) : ModernCheckoutPaymentResponseState

    /** The checkout was submitted: the back end's placed order. */
    data class OrderPlaced(val order: com.landelin.repositories.account.networking.OrderDetailsDTO) : ModernCheckoutPaymentResponseState
}
