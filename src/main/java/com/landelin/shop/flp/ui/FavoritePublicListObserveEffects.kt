/*
 * Feeds each action effect from the view model's actionEffects flow to a
 * PublicListEffectCollector, which may turn it into a dialog, a snackbar or a navigation on the
 * given screen.
 */
package com.landelin.shop.flp.ui

import android.content.Context
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.shop.flp.viewmodel.FavoritePublicListViewModel
import com.landelin.shop.flp.viewmodel.PublicListActionEffect

private suspend fun observeFavoritePublicListEffects(
    viewModel: FavoritePublicListViewModel,
    context: Context,
    snackbarHostState: SnackBarCustomHostState,
    screen: FavoritePublicListBottomSheetScreen,
) {
    // Collecting the shared flow never completes normally.
    viewModel.actionEffects.collect(
        PublicListEffectCollector<PublicListActionEffect>(context, snackbarHostState, screen),
    )
}
