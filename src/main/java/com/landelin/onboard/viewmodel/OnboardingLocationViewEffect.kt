/*
 * Effects for the location onboarding step; because the class is sealed, a when over them can be
 * exhaustive without an else.
 */
package com.landelin.onboard.viewmodel

sealed class OnboardingLocationViewEffect {

    data object OnInitialState : OnboardingLocationViewEffect()

    data object OnContinue : OnboardingLocationViewEffect()

    data object OnNextScreen : OnboardingLocationViewEffect()

    data object OnNotNow : OnboardingLocationViewEffect()
}
