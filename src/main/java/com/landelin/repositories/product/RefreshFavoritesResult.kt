/*
 * Sealed refresh states: an in-progress marker plus two finished outcomes, with or without
 * favorites.
 */
package com.landelin.repositories.product

sealed interface RefreshFavoritesResult {

    data object RefreshInProgress : RefreshFavoritesResult

    data object HasFavorites : RefreshFavoritesResult

    data object NoFavorites : RefreshFavoritesResult
}
