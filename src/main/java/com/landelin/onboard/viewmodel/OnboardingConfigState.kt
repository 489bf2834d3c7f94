package com.landelin.onboard.viewmodel

import com.landelin.onboard.model.OnboardingPageConfig

/**
 * Loading state of the onboarding configuration.
 */
sealed class OnboardingConfigState {
    data object Loading : OnboardingConfigState()

    data class OnDataReady(val config: OnboardingPageConfig) : OnboardingConfigState()
}
