/*
 * Toggles a cart item's favorite status through the view model after logging an analytics action,
 * then posts the item and its favorite flag for observers.
 */
package com.landelin.cart.viewmodel

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.cart.model.CartItemModel

/** A favorite toggled from the cart: the item and whether it is a favorite now. */
data class UpdateFavoriteState(val cartItemModel: CartItemModel, val isFavorite: Boolean)

internal suspend fun updateFavoriteState(viewModel: CartViewModel,cartItemModel: CartItemModel) {
    /**
     * The current flag decides the action: favorites are removed and other items are added. A null
     * eCode is logged as an empty string.
     */
    if (cartItemModel.isFavorite) {
        viewModel.analyticsManager?.trackActionWithData("Remove From Favorites", mapOf("ECODE" to cartItemModel.eCode.orEmpty()))
        viewModel.removeProductFromFavorite(cartItemModel)
    } else {
        viewModel.analyticsManager?.trackActionWithData("Add To Favorites", mapOf("ECODE" to cartItemModel.eCode.orEmpty()))
        viewModel.addProductToFavorite(cartItemModel, true)
    }
    /**
     * The flag is read after the add or remove call returns.
     */
    viewModel.favoritesStateData.postValue(EventWrapper(UpdateFavoriteState(cartItemModel, cartItemModel.isFavorite)))
}
