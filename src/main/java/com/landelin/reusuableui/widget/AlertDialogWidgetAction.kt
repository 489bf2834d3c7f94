package com.landelin.reusuableui.widget

/**
 * Actions handled by an alert dialog widget.
 */
sealed interface AlertDialogWidgetAction {
    object OnShow : AlertDialogWidgetAction

    object OnDoneOption : AlertDialogWidgetAction

    object OnDismiss : AlertDialogWidgetAction

    /**
     * Two instances compare equal whenever their selectedOption strings match.
     */
    data class OnOptionSelected(val selectedOption: String) : AlertDialogWidgetAction
}
