/*
 * Three actions from the onboarding account screen: join now, sign in, or continue as a guest.
 */
package com.landelin.onboard.viewmodel

sealed interface OnboardingAccountScreenViewEffect {
    data object OnJoinNow : OnboardingAccountScreenViewEffect
    data object OnSignIn : OnboardingAccountScreenViewEffect
    data object OnContinueAsAGuest : OnboardingAccountScreenViewEffect
}
