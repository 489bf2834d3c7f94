package com.landelin.shop.flp.viewmodel

import com.landelin.reusuableui.model.FavoriteSnackBarInfo

/**
 * Effects from notifying Favorites View Model of Favorites User Actions.
 */
sealed interface FavoritesActionEffect {
    /**
     * Add to Favorites succeeded so show Product Added snack bar.
     */
    object AddToFavoritesSuccess : FavoritesActionEffect

    /**
     * Add to Favorites failed so show new error alert.
     *
     * @property errorTitle Title to display on alert.
     * @property errorBody Body to display on alert.
     * @property errorButton Button label to display on alert.
     */
    data class AddToFavoritesFailure(val errorTitle: String, val errorBody: String, val errorButton: String) : FavoritesActionEffect

    /**
     * Remove Product(s) Favorite status succeeded so show Product Removed snack bar.
     *
     * @property snackBarInfo Information to be displayed on new Success snack bar.
     */
    data class RemoveFromFavoritesSuccess(val snackBarInfo: FavoriteSnackBarInfo) : FavoritesActionEffect

    /**
     * Remove Products(s) Favorite actions failed so show new Favorite Error Alert.
     *
     * @property errorTitle Title to display on alert.
     * @property errorBody Body to display on alert.
     * @property errorButton Button label to display on alert.
     */
    data class RemoveFromFavoritesFailure(
        val errorTitle: String,
        val errorBody: String,
        val errorButton: String,
    ) : FavoritesActionEffect

    /**
     * Add to Favorites failed because the maximum size was reached.
     *
     * @property snackBarInfo Information to be displayed on the snack bar.
     */
    data class MaxSizeReached(val snackBarInfo: FavoriteSnackBarInfo) : FavoritesActionEffect
}
