package com.landelin.repositories.payment.paypal

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.model.paypal.PayPalTokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The wallet (PayPal) side of the current checkout: the client token the wallet SDK starts with,
 * and the nonce it returns, applied to the checkout as its payment.
 */
interface PaypalEndpoints {

    @GET("api/v1/payments/paypal/client-token")
    suspend fun getClientToken(
        @Query("customerId") customerId: String,
        @Query("forceRefresh") forceRefresh: Boolean,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<PayPalTokenResponse>

    @POST("api/v1/payments/paypal/nonce")
    suspend fun applyPayment(
        @HeaderMap headers: Map<String, String>,
        @Body request: PayPalPaymentRequest,
    ): APIResponse<CheckoutResponse>
}
