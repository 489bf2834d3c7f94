package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One membership benefit row: an icon and its text.
 */
@Keep
data class CallToActionItem(
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    val title: String? = null,
)
