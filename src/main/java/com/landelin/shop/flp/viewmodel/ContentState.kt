/*
 * Models the favorites screen's content as loading, empty, or a product list with login status.
 */
package com.landelin.shop.flp.viewmodel

sealed interface ContentState {
    object Loading : ContentState

    object NoFavorites : ContentState

    data class HasFavorites(val favoritesProductList: List<Any?>?, val isLoggedIn: Boolean) : ContentState
}
