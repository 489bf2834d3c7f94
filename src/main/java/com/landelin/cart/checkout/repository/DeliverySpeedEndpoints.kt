/*
 * Retrofit declaration for changing one delivery group's shipping mode: a PUT whose path carries
 * the group number, with the checkout token and extra headers sent as headers and the ModesModel
 * as the body, returning the updated checkout inside APIResponse.
 */
package com.landelin.cart.checkout.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.ModesModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

/** The classic checkout's shipping-speed endpoint: the checkout comes back with the new speed applied. */
interface DeliverySpeedEndpoints {
    @PUT("api/v1/checkout/shipping/selected/groups/{groupNumber}/mode")
    suspend fun updateShippingMode(
        @Header("X-Checkout-Token") tokenId: String,
        @Path("groupNumber") groupNumber: String,
        @HeaderMap headers: Map<String, String>,
        @Body modesModel: ModesModel?
    ): APIResponse<CheckoutResponse>
}
