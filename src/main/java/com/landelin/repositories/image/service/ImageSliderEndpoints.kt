/*
 * Retrofit declaration of the product-media call: the product id goes into the path, the colour
 * into the color query, and the reply comes back wrapped in APIResponse.
 */
package com.landelin.repositories.image.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.image.model.dto.ProductMediaResponseDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ImageSliderEndpoints {
    /**
     * Gallery (images and videos) of a product in one colour.
     */
    @GET("api/v1/products/{productId}/media")
    suspend fun getProductMedia(
        @Path("productId") productId: String,
        @Query("color") color: String,
    ): APIResponse<ProductMediaResponseDTO>
}
