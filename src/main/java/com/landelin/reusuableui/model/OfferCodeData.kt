/*
 * Holds what an offer-code view shows, with defaults so callers set only the fields they need.
 */
package com.landelin.reusuableui.model

/**
 * Non-null fields default to zero resource ids, false or empty strings; the nullable ones stay
 * null when unset.
 */
data class OfferCodeData(
    val isGold: Boolean = false,
    val offersImage: Int = 0,
    val earnPointsText: String = "",
    val copyCodeButtonResource: Int? = null,
    val copyCodeButtonTextColor: Int? = null,
    val descriptionTitle: String? = null,
    val description: String = "",
    val showPromoCode: Boolean = false,
    val headerImageResId: Int = 0,
    val headerTextMessage: String = "",
    val headerStickerResId: Int? = null,
    val headerStickerTintColorResId: Int? = null,
    val headerStickerContentDescription: String? = null,
    val headerSubMessage: String = "",
) {
    /** The offer sheet's title and subtitle are the header texts. */
    val title: String get() = headerTextMessage
    val subtitle: String get() = headerSubMessage
}
