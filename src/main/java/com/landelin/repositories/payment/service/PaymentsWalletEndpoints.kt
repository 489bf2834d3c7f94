/*
 * A Retrofit interface whose paths are relative to the base URL of the client that creates it.
 * Each method takes a header map, so the caller supplies the auth and checkout headers for each
 * request.
 */
package com.landelin.repositories.payment.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.model.paypal.PayPalTokenResponse
import com.landelin.repositories.payment.dto.CheckoutPaymentAuthorizationRequestDTO
import com.landelin.repositories.payment.dto.PayPalCheckoutPaymentRequestDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Payments of the current checkout (found by the checkout cookies): the wallet token, a wallet
 * payment and a card authorisation.
 */
interface PaymentsWalletEndpoints {

    /**
     * Both values become query parameters, and the Boolean is written as true or false.
     */
    @GET("api/v1/payments/paypal/client-token")
    suspend fun getClientToken(
        @Query("customerId") customerId: String,
        @Query("forceRefresh") forceRefresh: Boolean,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<PayPalTokenResponse>

    /**
     * The request object is sent as the body, and the answer is the checkout response.
     */
    @POST("api/v1/payments/paypal/checkout")
    suspend fun payWithPayPal(
        @HeaderMap headers: Map<String, String>,
        @Body request: PayPalCheckoutPaymentRequestDTO,
    ): APIResponse<CheckoutResponse>

    @POST("api/v1/payments/authorizations")
    suspend fun authorizeCheckoutPayment(
        @HeaderMap headers: Map<String, String>,
        @Body request: CheckoutPaymentAuthorizationRequestDTO,
    ): APIResponse<CheckoutResponse>
}
