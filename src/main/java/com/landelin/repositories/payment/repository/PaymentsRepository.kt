/*
 * Declares the suspending payment operations that callers rely on: fetching a PayPal client token,
 * charging or authorizing PayPal payments, and managing the saved card. Each returns a state type
 * that callers branch on.
 */
package com.landelin.repositories.payment.repository

import com.landelin.repositories.checkout.model.domain.DeletePaymentResponseState
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.paypal.model.PaypalTokenStatus
import com.landelin.repositories.payment.sealed.SavePaymentAuthorizationState
import com.landelin.repositories.productreservation.PaymentAuthType

interface PaymentsRepository {

    suspend fun fetchClientToken(
        customerId: String,
        forceRefresh: Boolean
    ): PaypalTokenStatus

    suspend fun processPayment(total: Double,
                               hasPostalAddress: Boolean): PaypalPaymentState

    /**
     * Shares its result type with processPayment, so callers can handle both through the same
     * NoNetwork, OnSuccess and Failure branches.
     */
    suspend fun authorizePayment(
        request: PaymentAuthType,
        hasPostalAddress: Boolean
    ): PaypalPaymentState

    /** The card saved on the account, checked for [amount]. */
    suspend fun getSavedPaymentState(amount: Double, enableAnalytics: Boolean): SavedPaymentState

    /** Authorises a new card and saves it, or completes its 3-D Secure authorisation. */
    suspend fun authorizeAndSavePayment(
        request: PaymentAuthType,
        enableAnalytics: Boolean
    ): SavePaymentAuthorizationState

    suspend fun deleteSavedPayment(paymentId: String): DeletePaymentResponseState
}
