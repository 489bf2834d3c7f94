package com.landelin.reusuableui.onboardbrands.viewmodel

/** Outcome of the one-shot brand-connection check of the onboarding brand page. */
sealed class OnboardConfigEffect {
    object OnBrandConnected : OnboardConfigEffect()
    object OnBrandNotConnected : OnboardConfigEffect()
}
