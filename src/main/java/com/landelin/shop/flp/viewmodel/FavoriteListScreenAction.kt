/*
 * Lists the user actions the favorite-lists screen can send; two of them carry a store-mode
 * tracking flag and one carries the clicked list's service id.
 */
package com.landelin.shop.flp.viewmodel

sealed interface FavoriteListScreenAction {
    data object OnCreateANewListClick: FavoriteListScreenAction
    data class OnItemClick (val listServiceId: String): FavoriteListScreenAction
    data class OnSearch(val trackStoreModeAction: Boolean): FavoriteListScreenAction
    data class NavigateBack(val trackStoreModeAction: Boolean):FavoriteListScreenAction
    data object OnPullToRefresh : FavoriteListScreenAction
    data object NavigateToGuestLogin : FavoriteListScreenAction
    data object NavigateToShortcuts : FavoriteListScreenAction
}
