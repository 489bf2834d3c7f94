package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Copy of one brand's connect page. Button labels are uppercased by the views.
 */
@Keep
data class OnboardConfig(
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("cta_sign_in")
    val ctaSignIn: String? = null,
    @SerializedName("cta_create_account")
    val ctaCreateAccount: String? = null,
    @SerializedName("cta_connect_nike")
    val ctaConnectNike: String? = null,
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("call_to_action_items")
    val callToActionItems: List<CallToActionItem>? = null,
)
