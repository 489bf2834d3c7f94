/*
 * Lists the user actions a public list screen can emit. Every action except closing carries the
 * ProductCardModel it concerns, and because the interface is sealed, a when over it can be
 * exhaustive.
 */
package com.landelin.shop.flp.ui

import com.landelin.repositories.product.model.ProductCardModel

sealed interface PublicListEvents {

    data object OnCloseIconClick : PublicListEvents

    data class NavigateToGuestLogin(val product: ProductCardModel) : PublicListEvents

    data class OnAddToCartClick(val product: ProductCardModel) : PublicListEvents

    data class OnFavoriteHeartTap(val product: ProductCardModel) : PublicListEvents

    data class OnProductCardClick(val product: ProductCardModel) : PublicListEvents

    data class OnViewAllAttributes(val product: ProductCardModel) : PublicListEvents
}
