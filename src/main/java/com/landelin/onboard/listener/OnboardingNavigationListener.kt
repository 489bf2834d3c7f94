package com.landelin.onboard.listener

import com.landelin.onboard.viewmodel.OnBoardingEffect

/**
 * Implemented by the activity hosting the onboarding steps: a step reports what happened and the
 * host moves on.
 */
interface OnboardingNavigationListener {
    fun navigate(effect: OnBoardingEffect)
}
