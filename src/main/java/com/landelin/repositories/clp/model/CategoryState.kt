/*
 * Result of loading a category: CategoryLoaded carries the category, CategoryError carries the
 * failure.
 */
package com.landelin.repositories.clp.model

sealed interface CategoryState {

    /**
     * Any state that carries a category.
     */
    sealed interface HasCategory : CategoryState {
        val category: Category?
    }

    data class CategoryLoaded(override val category: Category) : HasCategory

    data class CategoryError(val error: Throwable) : CategoryState
}
