package com.landelin.shop.taxonomy.view

import com.landelin.repositories.content.model.ShopCategory

/** What the shop-by-category widget asks its host to do. */
sealed class ShopByCategoryAction {
    data class OnCategoryClick(val category: ShopCategory) : ShopByCategoryAction()
    data object NavigateToCategoriesList : ShopByCategoryAction()
}
