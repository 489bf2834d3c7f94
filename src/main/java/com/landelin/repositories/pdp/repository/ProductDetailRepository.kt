/*
 * Gives product page data for one product id, each call answering with a state type instead of a
 * raw network response.
 */
package com.landelin.repositories.pdp.repository

import com.landelin.repositories.content.model.SizeChartState
import com.landelin.repositories.pdp.model.ProductDetailState
import com.landelin.repositories.pdp.model.ProductPromoState
import com.landelin.repositories.pdp.model.ProductRatingState

interface ProductDetailRepository {
    suspend fun getProductPromotion(productId: String): ProductPromoState
    suspend fun getSizeChart(productId: String): SizeChartState
    suspend fun getProductDetails(productId: String): ProductDetailState
    /**
     * The limit is handed to the ratings lookup unchanged.
     */
    suspend fun getProductRatings(productId: String, limit: Int): ProductRatingState

    /**
     * The same as [getProductRatings].
     */
    suspend fun getProductRating(productId: String, limit: Int): ProductRatingState =
        getProductRatings(productId, limit)
}
