/*
 * Fetches product IDs for the given cart items from the data-science repository and posts the
 * result to the view model's favorites LiveData as an event. An empty ID list becomes a
 * no-products state, and otherwise the full response is passed on with no SKU line. In both cases
 * forGuest is always false.
 */
package com.landelin.moderncart.viewmodel

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.recommendations.models.RecommendationProducts

internal class CartDataScienceRecommendedProducts(
    private val viewModel: ModernCartViewModel,
    private val cartItemsRecommendations: RecommendationProducts.CartItemsRecommendations,
) {
    suspend operator fun invoke() {
        val recommendedProducts = viewModel.dataScienceRepository
            .getProductIds(cartItemsRecommendations)
        val state = if (recommendedProducts.recommendedProductIds.isEmpty()) {
            RecommendedProductsResult.NoRecommendedProducts(
                forGuest = false,
            )
        } else {
            RecommendedProductsResult.HasRecommendedProducts(
                productData = recommendedProducts,
                skuLineId = null,
                forGuest = false
            )
        }
        viewModel.favoritesLiveData.postValue(
            EventWrapper(
                state,
            )
        )
    }
}
