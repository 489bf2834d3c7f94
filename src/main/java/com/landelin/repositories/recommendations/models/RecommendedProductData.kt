package com.landelin.repositories.recommendations.models

/**
 * One recommendation card: its title and products. The no-argument form is the empty card.
 */
data class RecommendedProductData(
    val title: String = "",
    val products: List<ProductItem> = emptyList()
) {
    val items: List<ProductItem> get() = products

    val recommendedProductIds: List<String> get() = products.map { it.eCode }
}
