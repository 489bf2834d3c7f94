/*
 * Implements ProductDetailService by sending detail and size chart requests to
 * ProductDetailEndpoints and the promotion request to ProductPromotionServiceImpl, all on the same
 * NetworkClient and ResourceProvider. Answers come back as APIResponse<*>, so callers must cast
 * the body to the type they expect.
 */
package com.landelin.repositories.pdp.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.product.services.ProductPromotionServiceImpl

class ProductDetailServiceImp(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider
) : ProductDetailService {

    /**
     * Created on the first request with the product data base URL from resources, then reused.
     */
    private val productDetailClient: ProductDetailEndpoints by lazy {
        apiClient.createService(
            resourceProvider.getString(R.string.api_product_data_baseurl),
            ProductDetailEndpoints::class.java
        )
    }

    // The product-level promotion is the single-product discount lookup of the promotion service.
    private val promotionService by lazy { ProductPromotionServiceImpl(apiClient, resourceProvider) }

    override suspend fun getProductDetails(productId: String): APIResponse<*> =
        productDetailClient.getProductDetails(productId)

    override suspend fun getProductPromotion(productId: String): APIResponse<*> =
        promotionService.getProductDiscounts(productId)

    override suspend fun getSizeChart(sizeChartId: String): APIResponse<*> =
        productDetailClient.getSizeChart(sizeChartId)
}
