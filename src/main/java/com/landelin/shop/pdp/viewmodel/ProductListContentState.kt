package com.landelin.shop.pdp.viewmodel

/**
 * Exactly one of loading, a product list, or no products.
 */
sealed interface ProductListContentState {
    data object Loading : ProductListContentState
    data class DisplayProductsList(
        val productsOfSetModel: List<Any>,
        val displayProductsWithDetails: Boolean
    ) : ProductListContentState
    data object NoProducts : ProductListContentState
}
