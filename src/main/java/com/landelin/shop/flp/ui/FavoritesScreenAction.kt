/*
 * Lists every user action the favorites screen can raise as one sealed interface, so a when over
 * an action can cover each case without an else branch. The data classes carry the product,
 * category, recommendation event, part number or flag that their action needs.
 */
package com.landelin.shop.flp.ui

import com.landelin.repositories.content.model.ShopCategory
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.reusuableui.composables.components.RecommendedItemEvent

sealed interface FavoritesScreenAction {
        data class OnAddToCartClick(val product: ProductCardModel) : FavoritesScreenAction
        data class OnProductCardClick(val product: ProductCardModel) : FavoritesScreenAction
        data class OnSearch(val trackStoreModeAction: Boolean) : FavoritesScreenAction
        /**
         * Actions without a payload are singleton objects, so two such actions are equal only when
         * they are the same object.
         */
        object OnViewAllCategories : FavoritesScreenAction
        object ObserveNavigation : FavoritesScreenAction
        object NavigateToShortcuts : FavoritesScreenAction
        data class OnCategoryClick(val category: ShopCategory) : FavoritesScreenAction

        data class OnRecommendedProductClick(val recommendedItemEvent: RecommendedItemEvent) : FavoritesScreenAction

        data class NavigateBack(val trackStoreModeAction: Boolean) : FavoritesScreenAction

        data class NavigateToGuestLogin(val partNumber: String) : FavoritesScreenAction

    }
