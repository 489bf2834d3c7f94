/*
 * Immutable screen state for favorite lists; defaults start loading, logged out, with create-list
 * enabled and no lists.
 */
package com.landelin.shop.flp.viewmodel

import androidx.compose.runtime.Immutable

/**
 * Tells Compose instances never change, so equal states can skip recomposition.
 */
@Immutable
data class FavoriteListsUIState(
    val showUpButton: Boolean = false,
    val isStoreModeEnabled: Boolean = false,
    val isPullToRefresh: Boolean = false,
    val isLoading: Boolean = true,
    val isLoggedIn: Boolean = false,
    val isCreateNewListRowEnable: Boolean = true,
    val favoriteLists: List<FavoriteListsItemUIModel> = listOf()
)
