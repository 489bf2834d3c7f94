/*
 * Defines two promotion lookups behind suspend calls: descriptions for a list of cards and
 * discounts for one id, each returning an APIResponse.
 */
package com.landelin.repositories.product.services

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.pdp.model.ProductPromotionResponse
import com.landelin.repositories.product.model.CardModel
import com.landelin.repositories.product.model.PromotionsResponse

interface ProductPromotionService {
    suspend fun getPromotionDescriptions(data: List<CardModel>): APIResponse<PromotionsResponse>
    suspend fun getProductDiscounts(id: String, ): APIResponse<ProductPromotionResponse>
}
