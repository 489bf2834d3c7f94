/*
 * Joins the search service with the local recent-search store. The three view-model methods run
 * their work with async in the given view model's viewModelScope and await it. The caller suspends
 * until the work is done, and that work is cancelled with the scope. The barcode look-up runs in
 * the caller's own context instead. It maps anything but a success to null.
 */
package com.landelin.repositories.search.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landelin.core.network.model.APIResponse
import com.landelin.database.entity.RecentSearchEntity
import com.landelin.repositories.search.database.SearchLocalDataSource
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.search.model.SearchSuggestionResponse
import com.landelin.repositories.search.service.SearchProductService
import kotlinx.coroutines.async

class SearchProductRepositoryImpl(
    private val searchProductService: SearchProductService,
    private val searchLocalDataSource: SearchLocalDataSource,
) : SearchProductRepository {

    override suspend fun loadRecentSearchList(viewModel: ViewModel): List<RecentSearchEntity> =
        viewModel.viewModelScope.async { searchLocalDataSource.getRecentSearchList() }.await()

    override suspend fun loadSuggestionData(viewModel: ViewModel, searchInput: String): SearchSuggestionResponse =
        viewModel.viewModelScope.async {
            // A Success whose body is null is treated like a failure: both give a response holding
            // only the typed term, e.g. searchTerm="driv" with all lists null.
            when (val response = searchProductService.getSuggestions(searchInput)) {
                is APIResponse.Success -> response.data ?: SearchSuggestionResponse(searchTerm = searchInput)
                else -> SearchSuggestionResponse(searchTerm = searchInput)
            }
        }.await()

    /**
     * Blank searches are not kept. A search typed again moves to the top: the newest row wins.
     */
    override suspend fun storeRecentSearch(viewModel: ViewModel, search: String?) {
        // Trimmed before the check, so "  golf  " is stored as "golf", and null or "   " returns
        // at once without touching the database.
        val word = search?.trim()?.takeIf { it.isNotEmpty() } ?: return
        viewModel.viewModelScope.async { searchLocalDataSource.insertRecentSearch(word) }.await()
    }

    override suspend fun searchBarcode(barcode: String): ProductsResponse? =
        when (val response = searchProductService.searchByBarcode(barcode)) {
            is APIResponse.Success -> response.data
            else -> null
        }
}
