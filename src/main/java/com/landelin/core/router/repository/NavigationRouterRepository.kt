package com.landelin.core.router.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.core.router.model.CategorySeoModel
import com.landelin.core.router.service.CategorySeoTokenService

/**
 * Resolves the category behind a category URL's SEO token.
 */
class NavigationRouterRepository(private val service: CategorySeoTokenService) {

    /**
     * The category whose identifier or SEO URL matches [seoToken], the first one returned when none
     * matches exactly, or null when the look-up fails or finds nothing.
     */
    suspend fun findCategory(seoToken: String): CategorySeoModel? {
        val response = service.getCategoriesBySeoToken(seoToken) as? APIResponse.Success ?: return null
        val categories = response.data?.categoriesSeoData.orEmpty()
        return categories.firstOrNull {
            it.identifier.equals(seoToken, ignoreCase = true) || it.seoUrl.trimEnd('/').endsWith(seoToken)
        } ?: categories.firstOrNull()
    }
}
