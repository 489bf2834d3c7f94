/*
 * Sets up the snackbar widget inside a ComposeView and routes its actions. View opens favorites,
 * and Undo reverts the favorite that was last toggled. Any other action is ignored.
 */
package com.landelin.shop.plp.fragment

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.reusuableui.widget.SnackBarComposeWidget

class OnViewCreatedComposeLambda(private val fragment: ProductsListFragment) :
    (ComposeView) -> Unit {
    override fun invoke(composeView: ComposeView) {
        composeView.setContent {
            SnackBarComposeWidget(
                snackBarCustomHostState = fragment.snackBarHostState,
                hasVibration = false
            ) { action ->
                when (action) {
                    is SnackAction.View -> {
                        // Passes true to the favorites direction.
                        fragment.findNavController()
                            .navigate(fragment.directions.favoritesDirections(true))
                    }

                    is SnackAction.Undo -> {
                        // Uses pendingFavorite before it is cleared below, marking it not favorite
                        // in every adapter; swapping the two steps would pass null.
                        fragment.updateFavorite(
                            fragment.viewModel.pendingFavorite,
                            isFavorite = false,
                            updateAllAdapters = true
                        )
                        fragment.viewModel.pendingFavorite = null
                    }

                    else -> Unit
                }
            }
        }
    }
}
