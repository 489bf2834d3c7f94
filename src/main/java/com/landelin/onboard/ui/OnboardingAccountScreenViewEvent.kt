package com.landelin.onboard.ui

/**
 * What the user picked on the join / sign in page.
 */
sealed interface OnboardingAccountScreenViewEvent {
    data object OnJoinNow : OnboardingAccountScreenViewEvent
    data object OnSignIn : OnboardingAccountScreenViewEvent
    data object OnContinueAsAGuest : OnboardingAccountScreenViewEvent
}
