package com.landelin.repositories.product

sealed interface RefreshFavoritesListResult {

    /**
     * These members implement RefreshFavoritesListResult, so a when over that sealed type must cover
     * them.
     */
    data object HasFavorites : RefreshFavoritesListResult

    data object ListRemoved : RefreshFavoritesListResult

    data object NoFavorites : RefreshFavoritesListResult

}
