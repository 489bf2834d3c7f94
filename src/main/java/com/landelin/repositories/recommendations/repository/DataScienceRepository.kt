package com.landelin.repositories.recommendations.repository

import com.landelin.repositories.recommendations.models.RecommendationProducts
import com.landelin.repositories.recommendations.models.RecommendedProductData

/**
 * Frequently-bought-together products for a cart, an order history or a placed order.
 */
interface DataScienceRepository {

    suspend fun getDataScienceProducts(recommendationProducts: RecommendationProducts): RecommendedProductData

    suspend fun getProductIds(recommendationProducts: RecommendationProducts): RecommendedProductData =
        getDataScienceProducts(recommendationProducts)
}
