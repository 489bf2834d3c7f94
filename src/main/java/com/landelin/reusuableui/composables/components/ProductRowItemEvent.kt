/*
 * Lists the actions a product row reports as a sealed interface, so an exhaustive when must handle
 * every case. Most events carry the whole item, while delete-swipe and buy-again carry only string
 * keys.
 */
package com.landelin.reusuableui.composables.components

sealed interface ProductRowItemEvent {
    data class OnChange(val item: ProductItemModel): ProductRowItemEvent
    data class OnQuantityChange(val item: ProductItemModel): ProductRowItemEvent
    data class OnImageTapped(val item: ProductItemModel): ProductRowItemEvent
    object OnLaunchedFirstTime: ProductRowItemEvent
    data class OnFavorite(val item: ProductItemModel): ProductRowItemEvent
    object OnSwipeOpen: ProductRowItemEvent
    data class OnDeleteSwipe(val sku: String): ProductRowItemEvent
    data class OnDelete(val item: ProductItemModel): ProductRowItemEvent
    data class OnBuyAgainProductTapped(val buyAgainCode: String, val productId: String): ProductRowItemEvent
}
