package com.landelin.onboard.repository

import com.landelin.onboard.model.OnboardingPageConfig

/**
 * Source of the onboarding pages.
 */
interface OnboardingConfigRepository {
    suspend fun getOnboardingConfig(): OnboardingPageConfig
}
