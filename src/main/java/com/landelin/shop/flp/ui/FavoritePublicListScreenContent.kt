/*
 * Wraps the screen's FavoritePublicListScreen composable so that callers pass typed callbacks. The
 * values that its onAction and onEvent lambdas receive are checked with safe casts, so that only
 * SnackAction and PublicListEvents values reach onItemAction and onEvent.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.shop.flp.viewmodel.FavoritePublicListUiModel
import com.landelin.shop.flp.viewmodel.FavoritePublicListViewModel

private class FavoritePublicListScreenContent(
    private val screen: FavoritePublicListBottomSheetScreen,
    private val uiModel: FavoritePublicListUiModel,
    private val viewModel: FavoritePublicListViewModel,
    private val modifier: Modifier,
    private val onItemAction: (SnackAction) -> Unit,
    private val onEvent: (PublicListEvents) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // If a value fails the cast, the let block is skipped, so nothing is forwarded and no
        // exception is thrown.
        screen.FavoritePublicListScreen(
            favoritePublicListUiModel = uiModel,
            viewModel = viewModel,
            modifier = modifier,
            onAction = { (it as? SnackAction)?.let(onItemAction) },
            onEvent = { (it as? PublicListEvents)?.let(onEvent) },
        )
    }
}
