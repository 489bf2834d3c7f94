package com.landelin.moderncart.viewmodel

/**
 * A failure dialog of the modern cart: its title, message and the label of its one button.
 */
data class AlertDialogInfo(
    val title: String,
    val message: String,
    val buttonLabel: String,
) {
    /** The dialog's only button dismisses it. */
    val positiveButtonTitle: String get() = buttonLabel

    /** No second button: an empty label. */
    val negativeButtonTitle: String get() = ""
}
