/*
 * Gson model for home page content: primary categories, several lists of content slots, and
 * informational content.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps JSON keys "taxonomy2" and "fullStoryAlt2"; every list is nullable because
 * keys may be missing.
 */
@Keep
data class HomrContentDTO (
    @SerializedName("taxonomy2")
    val primaryCategories: List<ShopCategoryLevel0>?,
    val heroV2: List<HomrDetailsDTO>?,
    val spot1: List<HomrDetailsDTO>?,
    val spot2: List<HomrDetailsDTO>?,
    val spot3: List<HomrDetailsDTO>?,
    val appDiscover: List<HomrDetailsDTO>?,
    val informationalsContent: List<InformationalContentDTO>?,
    val extendedRcmds: List<HomrDetailsDTO>?,
    @SerializedName("fullStoryAlt2")
    val fullStory: List<HomrDetailsDTO>?
)
