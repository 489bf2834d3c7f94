package com.landelin.moderncart.viewmodel

import com.landelin.repositories.cart.model.CartResponseStatus
import com.landelin.repositories.recommendations.models.RecommendationProducts
import kotlinx.coroutines.coroutineScope

/**
 * The order-summary half of CartAndOrderSummaryJob: marks the cart lines whose eCode is among the
 * favourites, then posts the cart and its order summary. The first load is the one tracked as a
 * page view; a price update counts as a cart update.
 */
internal suspend fun orderSummaryJob(
    viewModel: ModernCartViewModel,
    cartResponseStatus: CartResponseStatus.CartAvailable,
    favoritesCodes: List<String>,
    isPriceUpdate: Boolean,
    isFirstLoad: Boolean,
) = coroutineScope {
    val cartResponse = cartResponseStatus.cartResponse
    cartResponse.cartItemList?.forEach { item -> item.isFavorite = item.eCode in favoritesCodes }
    viewModel.handleCartAvailableData(
        cartResponse,
        viewModel.favoritesRepository.getFavoriteIdentifiers(),
        this,
        isFirstLoad,
        isPriceUpdate
    )
}

/**
 * The recommendation half of CartAndOrderSummaryJob: when recommendations are on, the products
 * recommended for the cart's lines are loaded and posted.
 */
internal suspend fun cartRecommendationJob(
    viewModel: ModernCartViewModel,
    cartResponseStatus: CartResponseStatus.CartAvailable,
) {
    if (!viewModel.featureFlagRepository.isRecommendationsEnabled()) return
    val cartItems = cartResponseStatus.cartResponse.cartItemList ?: emptyList()
    CartDataScienceRecommendedProducts(
        viewModel,
        RecommendationProducts.CartItemsRecommendations(cartItems)
    )()
}
