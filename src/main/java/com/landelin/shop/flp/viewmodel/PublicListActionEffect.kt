package com.landelin.shop.flp.viewmodel

import com.landelin.repositories.product.model.ProductCardModel
import com.landelin.reusuableui.model.FavoriteSnackBarInfo

/**
 * Side effects for add and remove product actions.
 */
sealed interface PublicListActionEffect {
    /**
     * Trigger snackbar info on success.
     *
     * @param snackBarInfo The information to pass through to the snackbar.
     */
    data class AddToFavoritesSuccess(
        val snackBarInfo: FavoriteSnackBarInfo
    ) : PublicListActionEffect

    /**
     * Trigger snackbar info on success
     *
     * @param snackBarInfo The information to pass through to the snackbar.
     */
    data class RemoveFromFavoritesSuccess(
        val snackBarInfo: FavoriteSnackBarInfo
    ) : PublicListActionEffect

    /**
     * Trigger add to multiple bottomSheet modal for single product.
     *
     * @param product the data for product.
     */
    data class AddToFavoritesHasMultipleLists(
        val product: ProductCardModel
    ) : PublicListActionEffect

    /**
     * Trigger remove from multiple bottomSheet modal for a single product.
     *
     * @param product the data for product.
     */
    data class RemoveFromFavoritesProductInMultipleLists(
        val product: ProductCardModel
    ) : PublicListActionEffect

    /**
     * Trigger snackbar info on success
     *
     * @param snackBarInfo The information to pass through to the snackbar.
     */
    data class AddToMultipleListFavoritesSuccess(
        val snackBarInfo: FavoriteSnackBarInfo
    ) : PublicListActionEffect


    /**
     * Trigger snackbar info on success
     *
     * @param snackBarInfo The information to pass through to the snackbar.
     */
    data class RemoveFromMultipleListFavoritesSuccess(
        val snackBarInfo: FavoriteSnackBarInfo
    ) : PublicListActionEffect

    /**
     * Trigger error modal on failure.
     *
     * @param errorTitle the title for the error modal.
     * @param errorBody the body for the error modal.
     * @param errorButton the button for the error modal.
     */
    data class AddToFavoritesFailure(
        val errorTitle: String,
        val errorBody: String,
        val errorButton: String
    ) : PublicListActionEffect

    /**
     * Trigger error modal on failure.
     *
     * @param errorTitle the title for the error modal.
     * @param errorBody the body for the error modal.
     * @param errorButton the button for the error modal.
     */
    data class RemoveFromFavoritesFailure(
        val errorTitle: String,
        val errorBody: String,
        val errorButton: String
    ) : PublicListActionEffect

    /**
     * Side effect for when the max size of a favorite list is reached.
     *
     * @param product The product card model.
     * @param snackBarInfo The information to pass through to the snackbar.
     */
    data class MaxSizeReached(
        val product: ProductCardModel,
        val snackBarInfo: FavoriteSnackBarInfo
    ) : PublicListActionEffect
}
