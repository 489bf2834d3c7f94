/*
 * Sharing either succeeds with an access token string or fails with no detail.
 */
package com.landelin.repositories.product

sealed interface ShareFavoriteListResult {
    data class ShareFavoritesListSuccess(val accessToken: String) : ShareFavoriteListResult

    data object ShareFavoritesListFailure : ShareFavoriteListResult
}
