package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Copy of the unlink-membership page; every field is nullable and callers show "" for a missing
 * one.
 */
@Keep
data class UnlinkNikeConfig(
    val header: String? = null,
    @SerializedName("cta_title")
    val ctaTitle: String? = null,
    @SerializedName("cta_sub_title")
    val ctaSubTitle: String? = null,
    @SerializedName("cta_link")
    val ctaLink: String? = null,
    @SerializedName("unlink_button_text")
    val unlinkButtonText: String? = null,
)
