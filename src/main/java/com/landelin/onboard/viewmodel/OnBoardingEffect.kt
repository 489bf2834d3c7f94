/*
 * Lists the onboarding events that OnBoardingViewModel.handleSideEffect accepts: permission
 * screens shown, login success and guest continuation.
 */
package com.landelin.onboard.viewmodel

sealed interface OnBoardingEffect {
    data object OnNotificationPermissionShown : OnBoardingEffect
    data object OnLocationPermissionShown : OnBoardingEffect

    data object OnLoginSuccess : OnBoardingEffect

    data object OnContinueAsAGuest : OnBoardingEffect

}
