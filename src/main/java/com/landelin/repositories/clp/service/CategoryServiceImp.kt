/*
 * Fetches category data by SEO URL or by category id through an endpoint interface built from a
 * base URL read from resources. Both calls send the store id from resources plus fixed flags
 * asking for children and published entries without facets.
 */
package com.landelin.repositories.clp.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R
import com.landelin.repositories.clp.model.CategoryDTO

class CategoryServiceImp(
    private val networkClient: NetworkClient,
    private val resourceProvider: ResourceProvider
) : CategoryService {

    /**
     * Created on first use, so the base URL is read once; Kotlin's default lazy is synchronized
     * across threads.
     */
    private val networkServices: CategoryEndpoints by lazy {
        networkClient.create(
            resourceProvider.getString(R.string.category_clp_base_url),
            CategoryEndpoints::class.java,
            false
        )
    }

    override suspend fun fetchCategoryBySeoUrl(seoUrl: String): APIResponse<CategoryDTO> =
        networkServices.fetchCategories(
            mapOf(
                "seoUrl" to seoUrl,
                "storeId" to resourceProvider.getString(R.string.category_clp_store_id),
                "children" to true,
                "published" to true,
                "includeFacets" to false
            )
        )

    /**
     * Passes the id outside the query map and returns the bare DTO, not an APIResponse wrapper.
     */
    override suspend fun getCategories(categoryId: String): CategoryDTO =
        networkServices.getCategories(
            categoryId,
            mapOf(
                "storeId" to resourceProvider.getString(R.string.category_clp_store_id),
                "children" to true,
                "published" to true,
                "includeFacets" to false
            )
        )

    companion object {
    }

}
