package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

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
) : Function2<Composer, Int, Unit> {
    
    /**
     * Re-invokes ObserveEffects on the screen with the values captured at first composition.
     */
    override fun invoke(composer: Composer, int: Int) {
        with(screen) {
            // Setting the low bit of the captured flags forces the restarted call to run rather
            // than skip; the composer-supplied int is not read.
            ObserveEffects(viewModel, snackBarHostState, composer, updateChangedFlags(changed or 1))
        }
    }
}
