package com.landelin.repositories.search.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.search.model.SearchSuggestionResponse

interface SearchProductService {
    suspend fun getSuggestions(searchTerm: String): APIResponse<SearchSuggestionResponse>
}
