package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class OnCreateViewContentLambda(
    private val screen: FavoritePublicListBottomSheetScreen,
) {
    @Composable
    operator fun invoke() {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // uiModel follows uiState only while the sheet is visible.
        val uiModel by screen.viewModel.uiState.collectAsStateWithLifecycle()

        screen.FavoritePublicListScreen(
            model = uiModel,
            viewModel = screen.viewModel,
            snackBarHandler = null,
            onSnackActionClick = screen::handleSnackAction,
            onEventHandled = OnCreateViewEventsLambda(screen),
        )
    }
}
