package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "nike" group of the feature flags. Every flag defaults to false.
 */
@Keep
data class NikeFeatureFlagsModel(
    @SerializedName("nike_home_tab_enabled")
    val isNikeHomeTabEnabled: Boolean? = false,
    @SerializedName("scorecard_enabled")
    val isScorecardEnabled: Boolean? = false,
    @SerializedName("nike_landing_screen_enabled")
    val isNikeLandingScreenEnabled: Boolean? = false,
    @SerializedName("nike_order_confirmation_banner_enabled")
    val isNikeOrderConfirmationBannerEnabled: Boolean? = false,
    @SerializedName("settings_nike_membership_enabled")
    val isSettingsNikeMembershipEnabled: Boolean? = false,
    @SerializedName("non_exclusive_nike_pdp_cta_enabled")
    val isNonExclusiveNikePdpCTAEnabled: Boolean? = false,
)
