/*
 * Each subclass carries only what its event reports: a search term that may be null, or a
 * product's eCode. Only a detail-page favorite also carries an in-store flag.
 */
package com.landelin.repositories.recommendations.repository

/**
 * A shopper action reported to the recommendation engine.
 */
sealed class ProductRecommendationDataCollection {
    data class ProductSearchNoResults(val searchTerm: String?) : ProductRecommendationDataCollection()

    data class ProductSearchWithResults(val searchTerm: String?) : ProductRecommendationDataCollection()

    data class PdpAddToFavorites(val eCode: String?, val isInStore: Boolean) : ProductRecommendationDataCollection()

    data class PlpAddToFavorites(val eCode: String?) : ProductRecommendationDataCollection()

    data class CartAddToFavorites(val eCode: String?) : ProductRecommendationDataCollection()
}
