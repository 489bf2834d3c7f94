package com.landelin.repositories.moderncheckout.model.domain

/**
 * ModernCheckoutResponseState extends this, so a when here must cover its cases too.
 */
sealed interface ModernCheckoutPaymentResponseState {
    data class PaymentAuthorizationRequired(val threeDSPayload: String? = null) : ModernCheckoutPaymentResponseState
}
