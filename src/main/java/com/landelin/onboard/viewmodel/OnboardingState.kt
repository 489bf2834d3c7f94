package com.landelin.onboard.viewmodel

/**
 * State of the onboarding host screen.
 */
sealed class OnboardingState {
    data object Initial : OnboardingState()
}
