/*
 * Declares the suspend calls of the payments back end, each returning the raw APIResponse for the
 * caller to unpack. Saving a card and finishing its 3-D Secure step answer with the same
 * SavePaymentMethodResponse, while the wallet and authorisation calls answer with a
 * CheckoutResponse.
 */
package com.landelin.repositories.payment.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.model.payment.SavePaymentMethodResponse
import com.landelin.repositories.model.payment.SavedPaymentDto
import com.landelin.repositories.model.paypal.PayPalTokenResponse
import com.landelin.repositories.payment.dto.CheckoutPaymentAuthorizationRequestDTO
import com.landelin.repositories.payment.dto.PayPalCheckoutPaymentRequestDTO
import com.landelin.repositories.payment.dto.SavePaymentMethodRequestDTO
import com.landelin.repositories.payment.dto.ThreeDSAuthorizationRequestDTO

/**
 * The payments back end: the shopper's saved card, saving a card (authorised first), removing
 * one, and the wallet (PayPal) token and payment.
 */
interface PaymentsService {
    /**
     * The amount is a whole number of cents, and the implementation sends it together with the
     * analytics flag as 1 or 0.
     */
    suspend fun getSavedPaymentMethod(amountInCents: Int, enableAnalytics: Boolean): APIResponse<SavedPaymentDto>

    suspend fun savePaymentMethod(request: SavePaymentMethodRequestDTO): APIResponse<SavePaymentMethodResponse>

    suspend fun completeThreeDSAuthorization(request: ThreeDSAuthorizationRequestDTO): APIResponse<SavePaymentMethodResponse>

    /**
     * Success carries no body, only the outcome.
     */
    suspend fun deletePaymentMethod(paymentMethodId: String): APIResponse<Unit>

    /**
     * forceRefresh is passed through as a query flag.
     */
    suspend fun getPayPalClientToken(customerId: String, forceRefresh: Boolean): APIResponse<PayPalTokenResponse>

    suspend fun payWithPayPal(request: PayPalCheckoutPaymentRequestDTO): APIResponse<CheckoutResponse>

    suspend fun authorizeCheckoutPayment(request: CheckoutPaymentAuthorizationRequestDTO): APIResponse<CheckoutResponse>
}
