/*
 * Marks the new favorites screen as viewed in the view model's datastore manager.
 */
package com.landelin.cart.viewmodel

internal suspend fun viewedNewFavoritesScreen(viewModel: CartViewModel) {
    viewModel.datastoreManager.setViewedNewFavoritesScreen()
}
