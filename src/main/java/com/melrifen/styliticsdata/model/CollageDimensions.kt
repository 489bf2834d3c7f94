package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName

/**
 * Defined outfit and image collage dimensions
 */
data class CollageDimensions(
    @SerializedName("image_height") private val imageHeight: Int?,
    @SerializedName("image_width") private val imageWidth: Int?,
    @SerializedName("outfit_height") private val outfitHeight: Int?,
    @SerializedName("outfit_width") private val outfitWidth: Int?
)
