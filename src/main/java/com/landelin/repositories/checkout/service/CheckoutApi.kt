package com.landelin.repositories.checkout.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The classic checkout of the shopper's cart, found by the checkout cookies. A 426 means the
 * checkout key expired, a 422 that the order is already being processed.
 */
interface CheckoutApi {

    @GET("api/v1/checkout")
    suspend fun getCheckout(
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<CheckoutResponse>

    /** The checkout's ship-to and bill-to address with the contact (a "type" header of shipping or billing names one). */
    @POST("api/v1/checkout/addresses")
    suspend fun addAddress(
        @HeaderMap headers: Map<String, String>,
        @Body request: com.landelin.repositories.checkout.model.domain.AddressDetail,
    ): APIResponse<CheckoutResponse>

    @PUT("api/v1/checkout/scorecard")
    suspend fun applyScoreCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: ScoreCardRequestDTO,
    ): APIResponse<CheckoutResponse>

    @PUT("api/v1/checkout/promotion/{code}")
    suspend fun applyPromo(
        @HeaderMap headers: Map<String, String>,
        @Path("code") code: String,
    ): APIResponse<CheckoutResponse>

    @DELETE("api/v1/checkout/promotion/{code}")
    suspend fun deletePromo(
        @HeaderMap headers: Map<String, String>,
        @Path("code") code: String,
    ): APIResponse<CheckoutResponse>

    /** No api/v1 prefix: the promo texts are served outside the checkout routes. */
    @GET("longdescription/{promoID}")
    suspend fun getPromoDescription(
        @HeaderMap headers: Map<String, String>,
        @Path("promoID") promoID: String,
    ): APIResponse<PromoDescriptionDTO>

    @PUT("api/v1/checkout/gifts/details")
    suspend fun saveGiftMessage(
        @HeaderMap headers: Map<String, String>,
        @Body request: GiftDetailsDTO,
    ): APIResponse<CheckoutResponse>

    @PUT("api/v1/checkout/gifts")
    suspend fun addGifting(@HeaderMap headers: Map<String, String>): APIResponse<CheckoutResponse>

    @DELETE("api/v1/checkout/gifts")
    suspend fun deleteGifting(@HeaderMap headers: Map<String, String>): APIResponse<CheckoutResponse>

    @PUT("api/v1/checkout/proxy-pickup")
    suspend fun updateProxyPickUp(
        @HeaderMap headers: Map<String, String>,
        @Body request: com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest,
    ): APIResponse<CheckoutResponse>

    @PUT("api/v1/checkout/giftcard")
    suspend fun applyGiftCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: GiftCardRequestDTO,
    ): APIResponse<CheckoutResponse>

    @POST("api/v1/checkout/payments")
    suspend fun createPayment(
        @HeaderMap headers: Map<String, String>,
        @Body request: com.landelin.repositories.model.payment.PaymentRequest,
    ): APIResponse<CheckoutPaymentsDTO>

    @DELETE("api/v1/checkout/payments/{id}")
    suspend fun removeSavedPayment(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String,
    ): APIResponse<Unit>

    @DELETE("api/v1/checkout/proxy-pickup")
    suspend fun deleteProxyPickUp(@HeaderMap headers: Map<String, String>): APIResponse<CheckoutResponse>
}

/** Body of PUT api/v1/checkout/gifts/details: the message, the sender and the recipient's email. */
@androidx.annotation.Keep
data class GiftDetailsDTO(
    val message: String,
    val name: String,
    val recipient: String,
)

/** Body of PUT api/v1/checkout/giftcard. */
@androidx.annotation.Keep
data class GiftCardRequestDTO(
    val number: String,
    val pin: String,
)

/** Reply of GET longdescription/{promoID}. */
@androidx.annotation.Keep
data class PromoDescriptionDTO(
    val discountId: String?,
    val longMessage: String?,
)

/** Body of PUT api/v1/checkout/scorecard. */
@androidx.annotation.Keep
data class ScoreCardRequestDTO(
    val scoreCardNumber: String,
)

/** The payments recorded on a classic checkout once its card is authorised. */
@androidx.annotation.Keep
data class CheckoutPaymentsDTO(
    val payments: List<com.landelin.repositories.checkout.model.domain.CheckoutPaymentModel>? = null,
)
