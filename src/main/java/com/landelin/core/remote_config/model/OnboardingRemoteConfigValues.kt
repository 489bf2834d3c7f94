package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parsed from the onboarding_config_v3 parameter: the configurable onboarding pages in the order
 * they are shown.
 */
@Keep
data class OnboardingRemoteConfigValues(
    @SerializedName("dynamic_pages")
    val dynamicPages: List<OnboardingPageConfig>? = null,
)

/**
 * One page; type picks the page behaviour (for example "location" or "notification").
 */
@Keep
data class OnboardingPageConfig(
    val title: String? = null,
    val description: String? = null,
    val type: String? = null,
    @SerializedName("allow_skip")
    val allowSkip: Boolean? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
)
