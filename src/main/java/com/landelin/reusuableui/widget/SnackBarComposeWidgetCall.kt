package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable

/**
 * The call form the screens use for [SnackBarComposeWidget]: the host state whose snack bars it
 * shows, the flag the screens set for an emphasised (buzzing) snack bar, passed on as the widget's
 * vibration, and the action callback.
 */
@Composable
fun snackBarComposeWidget(
    hostState: SnackBarCustomHostState,
    enableEmphasisBackground: Boolean = false,
    onActionPerformed: (SnackAction) -> Unit = {},
) {
    SnackBarComposeWidget(
        snackBarCustomHostState = hostState,
        hasVibration = enableEmphasisBackground,
        onActionPerformed = onActionPerformed,
    )
}
