/*
 * Holds the view model and snack bar host captured for ObserveEffects, so the same
 * effect-observing composable can be invoked again on recomposition.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable

import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.shop.flp.viewmodel.FavoritePublicListViewModel

/**
 * Recomposition lambda for [FavoritePublicListBottomSheetScreen.ObserveEffects].
 */
internal class ObserveEffectsContent(
    private val screen: FavoritePublicListBottomSheetScreen,
    private val viewModel: FavoritePublicListViewModel,
    private val snackBarHostState: SnackBarCustomHostState,
    private val changed: Int
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // ObserveEffects is a member of the screen, so it is called with the screen as receiver.
        with(screen) {
            ObserveEffects(viewModel, snackBarHostState)
        }
    }
}
