/*
 * Maps a promo exclusion message and its titled action link from remote config JSON.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Any of the three fields may be null.
 */
@Keep
data class PromoExclusionConfig(
    @SerializedName("message_title")
    val messageTitle: String?,
    @SerializedName("action_title")
    val actionTitle: String?,
    @SerializedName("action_link")
    val actionLink: String?
)
