package com.landelin.shop.pdp.viewmodel

/**
 * One-off results of the product detail page that the screen turns into UI actions.
 */
sealed interface ProductDetailsEffect {
    data class OnShareProduct(val shareText: String) : ProductDetailsEffect

    data class OnFavoriteStatusChanged(
        val isFavorite: Boolean,
        val shouldShowSnackbar: Boolean
    ) : ProductDetailsEffect

    /** [sizeChart] is the size chart page to open. */
    data class OnNavigateToSizeChart(val sizeChart: String) : ProductDetailsEffect

    data object OnSizeChartUnavailable : ProductDetailsEffect

    data class OnNavigateToProductPage(val productId: String) : ProductDetailsEffect

    data object NetworkError : ProductDetailsEffect

    data object ServiceError : ProductDetailsEffect

    data class ItemAddedToCart(val quantity: Int) : ProductDetailsEffect

    data class ErrorAddingToCart(val errorMessage: String) : ProductDetailsEffect
}
