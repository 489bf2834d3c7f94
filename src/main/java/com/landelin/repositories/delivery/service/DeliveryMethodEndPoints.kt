package com.landelin.repositories.delivery.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.EstimatedShipping
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Cart calls of the delivery-method sheet. The cart is named by the checkout session id that the
 * datastore keeps.
 */
interface DeliveryMethodEndPoints {

    /**
     * Estimated delivery dates of the cart's ship-to-me items, grouped by delivery group.
     */
    @POST("api/v1/carts/{cartId}/estimateddelivery")
    suspend fun getEstimatedShippingDate(
        @Path("cartId") cartId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: HashMap<String, Any>,
    ): APIResponse<EstimatedShipping>

    /**
     * Moves one cart item to another fulfilment: {"bopis"|"bopl": "true", "store": id} for pick-up,
     * {"sdd": true, "zipcode": zip} for same-day delivery, an empty body for ship-to-me.
     */
    @PUT("api/v1/carts/items/{productId}/deliverymethod")
    suspend fun updateProductDeliveryMethod(
        @Path("productId") productId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: HashMap<String, Any>,
        @Query("fields") fields: String,
    ): APIResponse<ResponseBody>
}
