/*
 * Defines the three content states of a product list, loading, a list of set products with a
 * details flag, or no products.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.completetheset.models.ProductOfSetModel

sealed interface ProductListContentState {
    data object Loading : ProductListContentState
    data class DisplayProductsList(
        val productsOfSetModel: List<ProductOfSetModel>,
        val displayProductsWithDetails: Boolean
    ) : ProductListContentState
    data object NoProducts : ProductListContentState
}
