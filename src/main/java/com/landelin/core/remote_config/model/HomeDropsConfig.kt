package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote config for home drops
 * @property backgroundImageUrl - url of background image
 * @property backgroundColorHex - hex background color
 * @property title - title text
 * */
@Keep
data class HomeDropsConfig(
    @SerializedName("title")
    val title: String,
    @SerializedName("backgroundImage_url")
    val backgroundImageUrl: String,
    @SerializedName("hex_color")
    val backgroundColorHex: String,
)
