package com.landelin.onboard.ui

/**
 * What the user did on a permission page (location or notifications).
 */
sealed interface OnboardingScreenViewEvent {
    data object OnContinue : OnboardingScreenViewEvent
    data object OnNotNow : OnboardingScreenViewEvent
}
