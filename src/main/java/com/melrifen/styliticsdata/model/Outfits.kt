/*
 * Wraps a list of outfits plus metadata in a Serializable value; Gson reads outfits,
 * localization_version and account_id, and reads isMixAndMatchEnabled under its own name.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Outfits (
    @Expose
    @SerializedName("outfits")
    val list: List<Outfit>,
    val isMixAndMatchEnabled: Boolean = false,
    @SerializedName("localization_version")
    val localizationVersion: String? = null,
    @SerializedName("account_id")
    val accountId: Int? = null
): Serializable
