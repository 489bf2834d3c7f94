/*
 * Reports what a recommendations load for the cart found, which is either products with optional
 * recently viewed data or none, and each case says whether to offer login.
 */
package com.landelin.cart.viewmodel

import com.landelin.repositories.recommendations.models.RecommendedProductData

sealed class RecommendedProductsResult {
    data class HasRecommendedProducts(
        val productsRecommended: RecommendedProductData,
        val recentlyViewed: RecommendedProductData?,
        val showLoginOption: Boolean
    ) : RecommendedProductsResult() {
        /**
         * The single-argument form means there is no recently viewed data and no login option.
         */
        constructor(productsRecommended: RecommendedProductData) : this(productsRecommended, null, false)
    }

    data class NoRecommendedProducts(
        val showLoginOption: Boolean
    ) : RecommendedProductsResult()
}
