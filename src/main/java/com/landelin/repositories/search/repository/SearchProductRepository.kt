package com.landelin.repositories.search.repository

import androidx.lifecycle.ViewModel
import com.landelin.database.entity.RecentSearchEntity
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.search.model.SearchSuggestionResponse

/**
 * Search-as-you-type suggestions and the recent searches. Work runs in the asking view model's
 * scope, so it stops when that view model is cleared.
 */
interface SearchProductRepository {
    suspend fun loadRecentSearchList(viewModel: ViewModel): List<RecentSearchEntity>

    /** Suggestions for [searchInput]; an empty answer (only the term) when the call fails. */
    suspend fun loadSuggestionData(viewModel: ViewModel, searchInput: String): SearchSuggestionResponse

    suspend fun storeRecentSearch(viewModel: ViewModel, search: String?)

    /** The products found for a scanned [barcode]; null when the look-up fails. */
    suspend fun searchBarcode(barcode: String): ProductsResponse?
}
