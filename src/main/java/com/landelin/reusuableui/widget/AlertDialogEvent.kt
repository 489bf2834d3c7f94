package com.landelin.reusuableui.widget

/** Button actions reported by the compose alert dialogs. */
sealed interface AlertDialogEvent {
    object OnPositiveAction : AlertDialogEvent
    object OnNegativeAction : AlertDialogEvent
    object OnThirdButtonAction : AlertDialogEvent
    object OnDismissAction : AlertDialogEvent
}
