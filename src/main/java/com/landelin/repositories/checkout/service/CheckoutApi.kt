package com.landelin.repositories.checkout.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

/**
 * The classic checkout of the shopper's cart, found by the checkout cookies. A 426 means the
 * checkout key expired, a 422 that the order is already being processed.
 */
interface CheckoutApi {

    @GET("api/v1/checkout")
    suspend fun getCheckout(
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<CheckoutResponse>

    @PUT("api/v1/checkout/scorecard")
    suspend fun applyScoreCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: ScoreCardRequestDTO,
    ): APIResponse<CheckoutResponse>
}

/** Body of PUT api/v1/checkout/scorecard. */
@androidx.annotation.Keep
data class ScoreCardRequestDTO(
    val scoreCardNumber: String,
)
