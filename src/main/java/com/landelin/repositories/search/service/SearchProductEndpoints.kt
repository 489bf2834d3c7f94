package com.landelin.repositories.search.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.search.model.SearchSuggestionResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchProductEndpoints {
    @GET("api/v1/search/suggestions")
    suspend fun getSuggestions(
        @Query("searchTerm") searchTerm: String,
    ): APIResponse<SearchSuggestionResponse>
}
