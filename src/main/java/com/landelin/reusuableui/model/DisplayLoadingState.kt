package com.landelin.reusuableui.model

/**
 * Two singleton states that tell the view to show or hide progress.
 */
sealed class DisplayLoadingState {
    object ShowProgress: DisplayLoadingState()
    object HideProgress: DisplayLoadingState()
}
