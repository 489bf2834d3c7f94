/*
 * Shop-by-category load outcome: the category list, nothing, or an API or network failure.
 */
package com.landelin.repositories.content.model

sealed interface ShopCategoryState {
    data class HasContent(val categories: List<ShopCategory>) : ShopCategoryState

    data object NoContent : ShopCategoryState

    data object ApiError : ShopCategoryState

    data object NetworkError : ShopCategoryState
}
