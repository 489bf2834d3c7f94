package com.landelin.moderncart.viewmodel

import com.landelin.repositories.recommendations.models.RecommendedProductData

/**
 * Recommendations for the modern cart. [forGuest] marks a shopper who is not signed in; the
 * sign-in footer shows for them.
 */
sealed class RecommendedProductsResult {

    data class HasRecommendedProducts(
        val productData: RecommendedProductData,
        val skuLineId: String?,
        val forGuest: Boolean,
        val recentlyViewed: RecommendedProductData? = null,
    ) : RecommendedProductsResult() {
        val recommendedProducts: RecommendedProductData get() = productData
        val isVisible: Boolean get() = forGuest
    }

    data class NoRecommendedProducts(
        val forGuest: Boolean,
    ) : RecommendedProductsResult() {
        val isVisible: Boolean get() = forGuest
    }
}
