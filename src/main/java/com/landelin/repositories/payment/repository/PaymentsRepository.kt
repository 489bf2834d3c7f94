package com.landelin.repositories.payment.repository

import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.paypal.model.PaypalTokenStatus
import com.landelin.repositories.productreservation.PaymentAuthType

/**
 * Results come back as status values that keep a no-network outcome apart from other failures.
 */
interface PaymentsRepository {

    suspend fun fetchClientToken(
        customerId: String,
        forceRefresh: Boolean
    ): PaypalTokenStatus

    suspend fun processPayment(total: Double,
                               hasPostalAddress: Boolean): PaypalPaymentState

    suspend fun authorizePayment(
        request: PaymentAuthType,
        hasPostalAddress: Boolean
    ): PaypalPaymentState
}
