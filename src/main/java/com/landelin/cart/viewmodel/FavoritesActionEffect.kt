/*
 * Models the one-off results of adding or removing a favorite: successes carry the updated cart
 * item and snackbar details, failures carry alert dialog details, and reaching the size limit
 * carries only snackbar details. Being sealed, a when over it must handle all five cases.
 */
package com.landelin.cart.viewmodel

import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.model.FavoriteSnackBarInfo

sealed interface FavoritesActionEffect {

    data class AddToFavoritesSuccess(
        val newCartItem: CartItemModel,
        val snackBarInfo: FavoriteSnackBarInfo
    ) : FavoritesActionEffect

    data class AddToFavoritesFailure(
        val alertDialogInfo: AlertDialogInfo
    ) : FavoritesActionEffect

    data class RemoveFromFavoritesSuccess(
        val newCartItem: CartItemModel,
        val snackBarInfo: FavoriteSnackBarInfo
    ) : FavoritesActionEffect

    data class RemoveFromFavoritesFailure(
        val alertDialogInfo: AlertDialogInfo
    ) : FavoritesActionEffect

    data class MaxSizeReached(
        val snackBarInfo: FavoriteSnackBarInfo
    ) : FavoritesActionEffect
}
