package com.landelin.repositories.clp.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.clp.model.CategoryDTO

interface CategoryService {

    /**
     * The category with its published children; throws when the request fails.
     */
    suspend fun getCategories(categoryId: String): CategoryDTO

    suspend fun fetchCategoryBySeoUrl(seoUrl: String): APIResponse<CategoryDTO>
}
