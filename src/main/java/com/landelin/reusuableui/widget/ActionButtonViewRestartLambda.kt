package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Recomposes the action button with the same arguments.
private class ActionButtonViewRestartLambda(
    private val info: ActionButtonInfo,
    private val modifier: Modifier
) {

    @Composable
    operator fun invoke() {
        // Passes the same info and modifier again, so the restart redraws identically.
        ActionButtonView(info, modifier)
    }
}
