package com.landelin.reusuableui.model

/**
 * description is required although descriptionTitle and both button overrides default to null.
 */
data class OfferCodeData(
    val isGold: Boolean,
    val offersImage: Int,
    val earnPointsText: String,
    val copyCodeButtonResource: Int? = null,
    val copyCodeButtonTextColor: Int? = null,
    val descriptionTitle: String? = null,
    val description: String,
)
