/*
 * Effects the notification step's view model sends to its fragment: the initial state, continue,
 * next and not now.
 */
package com.landelin.onboard.viewmodel

sealed class OnboardingNotificationViewEffect {

    data object OnInitialState : OnboardingNotificationViewEffect()

    data object OnContinue : OnboardingNotificationViewEffect()

    data object OnNext : OnboardingNotificationViewEffect()

    data object OnNotNow : OnboardingNotificationViewEffect()
}
