package com.landelin.onboard.di

/**
 * Implemented by the application so that the onboarding screens can reach their component.
 */
interface OnboardingComponentProvider {
    fun getOnboardingComponent(): OnboardingComponent

    fun onboardingComponent(): OnboardingComponent = getOnboardingComponent()
}
