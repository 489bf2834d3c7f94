package com.landelin.moderncart.viewmodel

import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.model.FavoriteSnackBarInfo

/**
 * Outcomes of a favorites action on a modern-cart line: successes carry the updated line and a
 * snackbar, failures a dialog, and a shopper with several lists is sent to the list picker.
 */
sealed interface FavoritesActionEffect {

    data class AddToFavoritesSuccess(
        val cartItem: CartItemModel,
        val snackBarInfo: FavoriteSnackBarInfo
    ) : FavoritesActionEffect

    data class RemoveFromFavoritesSuccess(
        val cartItem: CartItemModel,
        val snackBarInfo: FavoriteSnackBarInfo
    ) : FavoritesActionEffect

    /** The line after the list picker changed it; the snackbar is optional. */
    data class UpdateFavoritesSuccess(
        val cartItem: CartItemModel,
        val snackBarInfo: FavoriteSnackBarInfo?
    ) : FavoritesActionEffect

    data object MoveToFavoritesLoading : FavoritesActionEffect

    data class AddToFavoritesFailure(val info: AlertDialogInfo) : FavoritesActionEffect {
        val alertDialogInfo: AlertDialogInfo get() = info
    }

    data class RemoveFromFavoritesFailure(val info: AlertDialogInfo) : FavoritesActionEffect {
        val alertDialogInfo: AlertDialogInfo get() = info
    }

    data class MaxSizeReached(val snackBarInfo: FavoriteSnackBarInfo) : FavoritesActionEffect

    data class AddToFavoritesHasMultipleLists(val cartItem: CartItemModel) : FavoritesActionEffect

    data class RemoveFromFavoritesProductInMultipleLists(val cartItem: CartItemModel) : FavoritesActionEffect
}
