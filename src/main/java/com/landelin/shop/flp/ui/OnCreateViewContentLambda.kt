/*
 * Draws the public favorites list from the view model's UI state and sends user input back to the
 * screen. Snack actions go to the screen's snack handler, and list events and close taps go to the
 * events handler.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.landelin.reusuableui.widget.SnackAction

internal class OnCreateViewContentLambda(
    private val screen: FavoritePublicListBottomSheetScreen,
) {
    @Composable
    operator fun invoke() {
        // The state is collected with the lifecycle-aware collector, so it recomposes on each new
        // value and pauses while the lifecycle is below STARTED.
        val uiModel by screen.viewModel.uiState.collectAsStateWithLifecycle()

        val onEventHandled = OnCreateViewEventsLambda(screen)
        // Only actions that are SnackAction are forwarded. Any other action is dropped by the safe
        // cast.
        screen.FavoritePublicListScreen(
            favoritePublicListUiModel = uiModel,
            viewModel = screen.viewModel,
            onAction = { (it as? SnackAction)?.let(screen::handleSnackAction) },
            // The list sends its events; the close buttons send Unit.
            onEvent = { event ->
                when (event) {
                    is PublicListEvents -> onEventHandled(event)
                    Unit -> onEventHandled(PublicListEvents.OnCloseIconClick)
                }
            },
        )
    }
}
