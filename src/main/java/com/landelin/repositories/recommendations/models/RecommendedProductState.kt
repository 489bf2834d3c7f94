/*
 * Carries the outcome of a recommendation load: either two product cards or the NoRecommendation
 * object.
 */
package com.landelin.repositories.recommendations.models

sealed class RecommendedProductState {

    data class HasRecommendedProducts(
        val firstRecommendedProductData: RecommendedProductData,
        val secondRecommendedProductData: RecommendedProductData
    ) : RecommendedProductState() {
        /**
         * data and recommended both return the first card, and recentlyViewed returns the second.
         */
        val data: RecommendedProductData get() = firstRecommendedProductData
        val recommended: RecommendedProductData get() = firstRecommendedProductData
        val recentlyViewed: RecommendedProductData get() = secondRecommendedProductData
    }

    data object NoRecommendation : RecommendedProductState()
}
