package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One outfit of the outfits API: its images, its items and the data that engagement tracking
 * reports (id, sort label, relative boost, version). Gson fills the fields reflectively, so any key
 * missing from the response stays null. requestId has no mapping and is stamped after parsing.
 */
data class Outfit(
    @SerializedName("id") val id: Int?,
    @SerializedName("account_id") val accountId: Int?,
    @SerializedName("label") val label: String?,
    @SerializedName("relative_boost") val relativeBoost: String?,
    @SerializedName("version_id") val versionId: Int?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("thumbnail_image_url") val thumbnailImageUrl: String?,
    @SerializedName("large_image_url") val largeImageUrl: String?,
    @SerializedName("transparent_image_url") val transparentImageUrl: String?,
    @SerializedName("primary_remote_id") val primaryRemoteId: String?,
    @SerializedName("items") val items: List<OutfitItem>?,
    var requestId: String = ""
) : Serializable
