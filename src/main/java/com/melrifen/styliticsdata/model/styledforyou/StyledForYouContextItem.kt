/*
 * Gson model of one product in a styled-for-you context, with its outfit bundles, prices both as
 * numbers and as localized strings, and its purchase time kept as a raw string; requestId has no
 * SerializedName annotation and is a mutable var.
 */
package com.melrifen.styliticsdata.model.styledforyou

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.model.OutfitBundle

import java.io.Serializable

data class StyledForYouContextItem(
    @SerializedName("base_image_url") val baseImageUrl: String?,
    @SerializedName("bundles") val bundles: MutableList<OutfitBundle>?,
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("price_localized") val priceLocalized: String?,
    @SerializedName("remote_id") val remoteId: String?,
    @SerializedName("sale_price") val salePrice: Double?,
    @SerializedName("sale_price_localized") val salePriceLocalized: String?,
    @SerializedName("purchased_at") val purchasedAt: String?,
    var requestId: String = ""
): Serializable
