package com.landelin.repositories.product

sealed interface RefreshFavoritesListResult {

    /**
     * These members implement RefreshFavoritesResult, so a when over that sealed type must cover
     * them.
     */
    data object HasFavorites : RefreshFavoritesResult

    data object ListRemoved : RefreshFavoritesResult

    data object NoFavorites : RefreshFavoritesResult

}
