/*
 * A Retrofit interface whose paths are relative to the product data base URL it is created with.
 */
package com.landelin.repositories.pdp.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.pdp.model.ProductDetailResponseDTO
import com.landelin.repositories.pdp.model.SizeChartResponseDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Product detail and size chart content of the product data back end.
 */
internal interface ProductDetailEndpoints {
    /**
     * productId fills the path segment, which Retrofit URL-encodes.
     */
    @GET("api/v1/products/{productId}")
    suspend fun getProductDetails(@Path("productId") productId: String): APIResponse<ProductDetailResponseDTO>

    /**
     * The size chart is looked up by its own id in the id query, not by the product id.
     */
    @GET("api/v1/content/sizechart")
    suspend fun getSizeChart(@Query("id") sizeChartId: String): APIResponse<SizeChartResponseDTO>
}
