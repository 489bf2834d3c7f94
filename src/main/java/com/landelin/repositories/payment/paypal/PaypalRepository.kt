package com.landelin.repositories.payment.paypal

import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.paypal.model.PaypalTokenStatus

/**
 * Express wallet checkout: the token to start the wallet with, and the wallet's result applied to
 * the checkout.
 */
interface PaypalRepository {
    suspend fun fetchClientToken(customerId: String, forceRefresh: Boolean): PaypalTokenStatus

    suspend fun submitPayment(request: PayPalPaymentRequest): PaypalPaymentState
}
