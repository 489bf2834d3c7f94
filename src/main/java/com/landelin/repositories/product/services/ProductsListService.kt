package com.landelin.repositories.product.services

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.product.productmodel.PromotionsResponse

/**
 * Product search and promotion texts of a product list.
 */
interface ProductsListService {
    suspend fun searchProducts(request: ProductsFilterRequest): APIResponse<ProductsResponse>

    suspend fun fetchPromotionProducts(catentryIds: ArrayList<Int>): APIResponse<PromotionsResponse>

    suspend fun getProductsList(request: ProductsFilterRequest): APIResponse<ProductsResponse> =
        searchProducts(request)

    /**
     * Promotions of the product cards among [cards]; cards without a numeric catalog entry id are
     * left out of the request.
     */
    suspend fun getPromotions(cards: List<CardModel>): APIResponse<PromotionsResponse> =
        fetchPromotionProducts(
            cards.mapNotNullTo(ArrayList()) { (it as? ProductCardModel)?.catEntryId?.toIntOrNull() }
        )
}
