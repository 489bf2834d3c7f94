/*
 * Two singleton outcomes of deleting a favorites list: success or failure.
 */
package com.landelin.repositories.product

sealed interface DeleteFavoritesListResult {
    data object DeleteListSuccess : DeleteFavoritesListResult

    data object DeleteListFailure : DeleteFavoritesListResult
}
