package com.landelin.core.router.service

import com.landelin.core.R
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.router.model.CategorySeoResponseModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Category look-up by SEO token, used to route category URLs.
 */
interface CategorySeoTokenEndpoints {
    @GET("categories/seo")
    suspend fun getCategoriesBySeoToken(@Query("seoToken") seoToken: String): APIResponse<CategorySeoResponseModel>
}

class CategorySeoTokenService(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient,
) {
    private val endpoints by lazy {
        networkClient.create(
            resourceProvider.getString(R.string.config_base_url),
            CategorySeoTokenEndpoints::class.java,
            false,
        )
    }

    suspend fun getCategoriesBySeoToken(seoToken: String): APIResponse<CategorySeoResponseModel> =
        endpoints.getCategoriesBySeoToken(seoToken)
}
