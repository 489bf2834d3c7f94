package com.landelin.repositories.product

/**
 * Outcome of removing a product from favorites.
 */
sealed interface RemoveFavoritesActionResult {
    data object RemoveFromFavoritesSuccess : RemoveFavoritesActionResult

    data object RemoveFromFavoritesFailure : RemoveFavoritesActionResult

    data object UserNotSignedIn : RemoveFavoritesActionResult
}
