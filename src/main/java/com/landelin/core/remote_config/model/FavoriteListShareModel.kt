/*
 * Remote config text for sharing a favorite list: header, content, toggle title and description,
 * and call-to-action label, all nullable.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FavoriteListShareModel(
    @SerializedName("header_title") var headerTitle: String?,
    var content: String?,
    @SerializedName("toggle_title") var toggleTitle: String?,
    @SerializedName("toggle_description") var toggleDescription: String?,
    @SerializedName("cta_label") var ctaLabel: String?,
)
