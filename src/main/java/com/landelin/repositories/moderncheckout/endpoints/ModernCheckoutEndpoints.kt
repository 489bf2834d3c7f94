/*
 * Declares the Retrofit calls for a checkout: one call creates it, and the others change it by
 * order id, covering addresses, proxy pickup, promotions, gifts and tip, up to submitting the
 * order. Every call takes a header map that Retrofit adds to the request as given. Order-scoped
 * calls put the order id into their path. Most calls answer with the checkout model, which may be
 * null, so callers can refresh their copy from each reply. The promo description and submit calls
 * return other types.
 */
package com.landelin.repositories.moderncheckout.endpoints

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernGiftMessageRequestDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernPromoDescriptionResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernProxyPickUpRequestDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ModernCheckoutEndpoints {


    /**
     * Starts a checkout with no body and no order id; the reply is the new checkout model.
     */
    @POST("api/v1/checkouts")
    suspend fun createCheckout(
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?>


    /**
     * Has no body, so only the order id in the path and the headers reach the server.
     */
    @PATCH("api/v1/checkouts/{orderId}")
    suspend fun updateCheckout(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?>


    /**
     * The query map entries are appended to the URL as parameters, and the address goes as the
     * serialized request body.
     */
    @POST("api/v1/checkouts/{orderId}/addresses")
    suspend fun addAddress(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queries: Map<String, String>,
        @Body requestBody: ModernAddressRequest,
    ): APIResponse<ModernCheckoutResponseDTO?>


    /**
     * PUT sets the proxy pickup details for the order from the body; the DELETE on the same path
     * below clears them.
     */
    @PUT("api/v1/checkouts/{orderId}/proxy-pickup")
    suspend fun updateProxyPickUp(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: ModernProxyPickUpRequestDTO,
    ): APIResponse<ModernCheckoutResponseDTO?>


    /**
     * Sends no body; the order id alone says which checkout loses its proxy pickup.
     */
    @DELETE("api/v1/checkouts/{orderId}/proxy-pickup")
    suspend fun deleteProxyPickUp(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?>


    /**
     * promoCode is substituted into the path, and Retrofit rejects a null path value when the call
     * is made, so callers must pass a code.
     */
    @PUT("api/v1/checkouts/{orderId}/promotion/cart/{promoCode}")
    suspend fun applyPromotion(
        @Path("orderId") orderId: String,
        @Path("promoCode") promoCode: String?,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?>


    /**
     * Uses the same path as applyPromotion with DELETE, so the same non-null promoCode rule holds.
     */
    @DELETE("api/v1/checkouts/{orderId}/promotion/cart/{promoCode}")
    suspend fun removePromotion(
        @Path("orderId") orderId: String,
        @Path("promoCode") promoCode: String?,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?>


    /**
     * This path lacks the api/v1/checkouts prefix, so it resolves against the base URL
     * differently, and it returns a description model instead of a checkout.
     */
    @GET("longdescription/{promoID}")
    suspend fun getPromoDescription(
        @Path("promoID") promoID: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernPromoDescriptionResponseDTO?>


    /**
     * Targets the gift details path; updateGifts below sets the gifts themselves.
     */
    @PUT("api/v1/checkouts/{orderId}/v2/gifts/details")
    suspend fun updateGiftMessage(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: ModernGiftMessageRequestDTO,
    ): APIResponse<ModernCheckoutResponseDTO?>

    /**
     * The body is a raw String rather than a DTO, so its encoding depends on the converters the
     * Retrofit instance was built with.
     */
    @PUT("api/v1/checkouts/{orderId}/v2/gifts")
    suspend fun updateGifts(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: String,
    ): APIResponse<ModernCheckoutResponseDTO?>

    /** Stores the tip on the checkout; the answer is the checkout with its total updated. */
    @PUT("api/v1/checkouts/{orderId}/tip")
    suspend fun updateTip(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: com.landelin.repositories.moderncheckout.model.dto.ModernTipRequestDTO,
    ): APIResponse<ModernCheckoutResponseDTO?>

    /** Places the order of the checkout with the card of the body; the answer is the placed order. */
    @POST("api/v1/checkouts/{orderId}/submit")
    suspend fun submitOrder(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: com.landelin.repositories.moderncheckout.model.dto.ModernSubmitOrderRequestDTO,
    ): APIResponse<com.landelin.repositories.account.networking.OrderDetailsDTO?>

    /**
     * Removes the gifts with a DELETE on the same path that updateGifts writes to, and sends no
     * body.
     */
    @DELETE("api/v1/checkouts/{orderId}/v2/gifts")
    suspend fun deleteGifts(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?>
}
