package com.landelin.repositories.product

/**
 * Outcome of adding a product to favorites. A full favorites list is reported apart from a
 * general failure.
 */
sealed interface AddToFavoritesActionResult {
    data object AddToFavoritesSuccess : AddToFavoritesActionResult

    data object AddToFavoritesFailure : AddToFavoritesActionResult

    data object MaxSizeReached : AddToFavoritesActionResult

    data object UserNotSignedIn : AddToFavoritesActionResult
}
