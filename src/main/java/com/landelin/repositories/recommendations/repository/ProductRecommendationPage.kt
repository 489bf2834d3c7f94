package com.landelin.repositories.recommendations.repository

/**
 * The page asking for recommendations; each page has its own recommendation slots.
 */
sealed class ProductRecommendationPage {
    data object Home : ProductRecommendationPage()

    data object EmptyCart : ProductRecommendationPage()

    data object EmptyFavorites : ProductRecommendationPage()

    data class EmptySearchResults(val searchTerm: String?) : ProductRecommendationPage()

    /**
     * product is the viewed product's eCode; isInStore marks a shopper in store mode.
     */
    data class ProductDetailPage(val product: String?, val isInStore: Boolean) : ProductRecommendationPage()
}
