/*
 * Holds one onboarding carousel entry, with title and description each possibly null.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep

@Keep
data class OnboardingCarouselRemoteConfigItem(
    val title: String?,
    val description: String?,
)
