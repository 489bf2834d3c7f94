/*
 * Raw wallet calls for the current checkout: fetching a customer's client token and applying a
 * wallet nonce, each returning the unmapped APIResponse.
 */
package com.landelin.repositories.payment.paypal

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.model.paypal.PayPalTokenResponse

interface PaypalService {
    suspend fun getClientToken(customerId: String, forceRefresh: Boolean): APIResponse<PayPalTokenResponse>

    suspend fun applyPayment(request: PayPalPaymentRequest): APIResponse<CheckoutResponse>
}
