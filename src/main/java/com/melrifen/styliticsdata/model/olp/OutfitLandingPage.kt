/*
 * Gson model for an outfit landing page holding the outfit, its items and similar outfits, each
 * nullable; the properties are var so they can be cleared in place.
 */
package com.melrifen.styliticsdata.model.olp

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem

data class OutfitLandingPage(
    @SerializedName("outfit")
    var outfitBundle: OutfitBundle?,
    @SerializedName("items")
    var outfitBundleItems: List<OutfitBundleItem>?,
    @SerializedName("similar_outfits")
    var similarOutfits: List<OutfitBundle>?
) {
    /**
     * Nulls only the outfit; its items and similarOutfits keep their values.
     */
    fun clearOutfitBundle() {
        outfitBundle = null
    }

    fun clearOutfitBundleItems() {
        outfitBundleItems = null
    }
}
