/*
 * Remote config for the favorite lists intro: header title, IntroItemContentModel items and
 * call-to-action label, all nullable.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FavoriteListsIntroConfigModel(
    @SerializedName("header_title") var headerTitle: String?,
    var content: List<IntroItemContentModel>?,
    @SerializedName("cta_label") var ctaLabel: String?,
)
