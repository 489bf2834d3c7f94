package com.landelin.shop.taxonomy.viewmodel

import com.landelin.repositories.content.model.ShopCategory

/** State of the shop-by-category taxonomy: loading, the categories, or a network failure. */
sealed class TaxonomyState {
    data object Loading : TaxonomyState()
    data class OnDataReady(val categories: List<ShopCategory>) : TaxonomyState() {
        val shopCategories: List<ShopCategory> get() = categories
    }
    data object OnNetworkError : TaxonomyState()
}
