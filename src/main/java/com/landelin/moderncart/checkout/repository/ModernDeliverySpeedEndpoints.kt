/*
 * Retrofit definition of the HTTP call that sets the shipping mode for one delivery group of a
 * checkout order.
 */
package com.landelin.moderncart.checkout.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.dto.ShipModesRequestDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

interface ModernDeliverySpeedEndpoints {

    /**
     * Both path segments are strings, and headers arrive as a map so each call can supply its own
     * set.
     */
    @PUT("api/v1/checkouts/{orderID}/shipping/selected/groups/{deliveryGroupNumber}/mode")
    suspend fun updateShippingMode(
        @Path("orderID") orderID: String,
        @Path("deliveryGroupNumber") deliveryGroupNumber: String,
        @HeaderMap headers: Map<String, String>,
        @Body data: ShipModesRequestDTO
    ): APIResponse<ModernCheckoutResponseDTO>
}
