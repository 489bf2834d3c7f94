package com.landelin.repositories.clp.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.clp.model.CategoryDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CategoryEndpoints {

    /**
     * Looks a category up by its SEO url (query "seoUrl") in a store ("storeId").
     */
    @GET("api/v1/categories")
    suspend fun fetchCategories(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): APIResponse<CategoryDTO>

    @GET("api/v1/categories/{categoryId}")
    suspend fun getCategories(
        @Path("categoryId") categoryId: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): CategoryDTO
}
