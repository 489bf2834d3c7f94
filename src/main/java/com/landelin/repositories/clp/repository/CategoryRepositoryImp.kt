/*
 * Fetches a category from the service on the IO dispatcher and turns the raw DTO tree into the
 * domain Category model, wrapped in a loaded or error state. getCategoryInfo emits a single
 * service result, keeps only the first returned category, and converts it recursively through
 * toCategory, which resolves page codes via the pageTypes lookup.
 */
package com.landelin.repositories.clp.repository

import com.landelin.core.extensions.orFalse
import com.landelin.repositories.clp.model.Category
import com.landelin.repositories.clp.model.CategoryItemDTO
import com.landelin.repositories.clp.model.CategoryState
import com.landelin.repositories.clp.model.PageType
import com.landelin.repositories.clp.service.CategoryService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CategoryRepositoryImp(
    private val ioDispatcher: CoroutineDispatcher,
    private val categoryService: CategoryService
) : CategoryRepository {
    // Maps the backend page type value to its page type
    private val pageTypes = mapOf(
        null to PageType.FAMILY,
        "1" to PageType.STATIC,
        "2" to PageType.SUPER_FAMILY,
        "3" to PageType.STATIC,
        "4" to PageType.STATIC,
        "6" to PageType.CATEGORY,
        "7" to PageType.FAMILY,
        "8" to PageType.FAMILY
    )

    override fun getCategoryInfo(categoryId: String): Flow<CategoryState> {
        return flow {
            // flowOn below runs this service call on ioDispatcher; a null or empty categories list
            // later becomes CategoryError.
            emit(categoryService.getCategories(categoryId))
        }.map { categoryDTO ->
            categoryDTO.categories?.firstOrNull()?.let {
                CategoryState.CategoryLoaded(toCategory(it))
            } ?: CategoryState.CategoryError(NoSuchElementException("Category not found"))
        }.flowOn(ioDispatcher)
    }

    /**
     * Recursion follows child categories to any depth; the name prefers note over name, and
     * missing strings become empty.
     */
    private fun toCategory(value: CategoryItemDTO): Category {
        return Category(
            identifier = value.identifier ?: "",
            pageType = pageTypes[value.pageTypeValue],
            subcategories = value.childCategories?.map { toCategory(it) } ?: emptyList(),
            published = value.published.orFalse(),
            name = value.note ?: value.name ?: "",
            seoToken = value.seoTokenNtk ?: ""
        )
    }
}
