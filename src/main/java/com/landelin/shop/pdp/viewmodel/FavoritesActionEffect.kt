/*
 * Results of adding or removing a favorite: successes and the size-limit case carry snackbar info,
 * while failures carry the title, body and button text of an error.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.reusuableui.model.FavoriteSnackBarInfo

sealed interface FavoritesActionEffect {
    /**
     * isFromGuestLogin defaults to false, so callers pass it only when it must be true; the
     * remove-success case follows the same rule.
     */
    data class AddToFavoritesSuccess(
        val snackBarInfo: FavoriteSnackBarInfo,
        val isFromGuestLogin: Boolean = false
    ) : FavoritesActionEffect

    data class AddToFavoritesFailure(
        val errorTitle: String,
        val errorBody: String,
        val errorButton: String
    ) : FavoritesActionEffect

    data class RemoveFromFavoritesSuccess(
        val snackBarInfo: FavoriteSnackBarInfo,
        val isFromGuestLogin: Boolean = false
    ) : FavoritesActionEffect

    data class RemoveFromFavoritesFailure(
        val errorTitle: String,
        val errorBody: String,
        val errorButton: String
    ) : FavoritesActionEffect

    data class MaxSizeReached(
        val snackBarInfo: FavoriteSnackBarInfo
    ) : FavoritesActionEffect
}
