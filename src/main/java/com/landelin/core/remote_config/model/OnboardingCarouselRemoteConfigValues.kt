/*
 * Gson fills onboardingItems from the landing_page_carousel array, and the list itself may be
 * null.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingCarouselRemoteConfigValues(
    @SerializedName("landing_page_carousel")
    val onboardingItems: List<OnboardingCarouselRemoteConfigItem>?,
)
