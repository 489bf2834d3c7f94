/*
 * Bundles six values: an ecode, outfit ID, outfit item ID, brand, outfit index and relative boost.
 */
package com.landelin.shop.pdp.model

data class MelrifenAnalyticData(
    val primaryRequestedEcode:String,
    val outfitID:String,
    val outfitItemID:String,
    val brand:String,
    val outfitIndex: Int,
    val relativeBoost:String
)
