package com.landelin.shop.flp.viewmodel

import com.landelin.repositories.recommendations.models.RecommendedProductState

/**
 * Class to hold content of Favorites Screen.
 *
 * @property isStoreMode Flag to track if the app is in store mode or online mode.
 * @property canShowShopByCategory Flag to track if the shop by category cell should be shown.
 * @property canDisplayProductRecommendations Flag to track whether product recommendations section
 * should be displayed.
 * @property recommendedProductState Data representing the recommended product's status.
 */
data class FavoritesUiState(
    val contentState: ContentState = ContentState.Loading,
    val isStoreMode: Boolean = false,
    val productCount: Int = 0,
    val canShowShopByCategory: Boolean = false,
    val canDisplayProductRecommendations: Boolean = false,
    val recommendedProductState: RecommendedProductState? = null,
    val isLoggedIn: Boolean = false,
)
