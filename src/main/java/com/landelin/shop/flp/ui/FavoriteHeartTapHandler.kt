/*
 * Routes a heart tap on a product card by login state: logged-in users get a favorite event, and
 * guests get a guest-login event carrying the same product.
 */
package com.landelin.shop.flp.ui

import com.landelin.repositories.product.model.ProductCardModel
import com.landelin.shop.flp.viewmodel.PublicListContentState

/**
 * Favorite heart tap lambda for [FavoritePublicListBottomSheetScreen.PublicListContentView].
 * Logged-out users are sent to guest login instead.
 */
internal class FavoriteHeartTapHandler(
    private val state: PublicListContentState,
    private val onEvent: (PublicListEvents) -> Unit
) : (ProductCardModel) -> Unit {
    
    override fun invoke(model: ProductCardModel) {
        // Expects the state to be HasProducts; any other PublicListContentState makes this cast
        // throw ClassCastException.
        val isLoggedIn = (state as PublicListContentState.HasProducts).isLoggedIn
        if (isLoggedIn) {
            onEvent(PublicListEvents.OnFavoriteHeartTap(product = model))
        } else {
            onEvent(PublicListEvents.NavigateToGuestLogin(product = model))
        }
    }
}
