package com.landelin.repositories.pdp.service

import com.landelin.core.network.model.APIResponse

/**
 * Product page data: details of a product, its product-level promotion and its size chart page.
 */
interface ProductDetailService {
    suspend fun getProductDetails(productId: String): APIResponse<*>
    suspend fun getProductPromotion(productId: String): APIResponse<*>
    suspend fun getSizeChart(sizeChartId: String): APIResponse<*>
}
