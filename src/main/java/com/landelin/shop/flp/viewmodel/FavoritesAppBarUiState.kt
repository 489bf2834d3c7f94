package com.landelin.shop.flp.viewmodel

/**
 * Class to hold app bar state.
 */
data class FavoritesAppBarUiState(
    val productCount: Int,
    val showUpButton: Boolean,
    val isStoreModeEnabled: Boolean,
)
