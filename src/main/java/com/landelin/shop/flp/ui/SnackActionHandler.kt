/*
 * Reacts to snack bar actions from the public list screen: only SnackAction.View does anything,
 * navigating to the favorites deep link, and every other action is ignored.
 */
package com.landelin.shop.flp.ui

import androidx.navigation.fragment.findNavController

import com.landelin.reusuableui.widget.SnackAction

/**
 * Handles snack bar actions; the view action navigates via the deep link directions.
 */
class SnackActionHandler(
    private val screen: FavoritePublicListBottomSheetScreen
) : (SnackAction) -> Unit {
    
    override fun invoke(action: SnackAction) {
        with(screen) {
            when (action) {
                is SnackAction.View -> {
                    // Navigation uses the screen fragment's own NavController.
                    val navController = screen.findNavController()
                    navController.navigate(screen.deepLinkNavigation.favoritesUrl(true))
                }
                else -> Unit
            }
        }
    }
}
