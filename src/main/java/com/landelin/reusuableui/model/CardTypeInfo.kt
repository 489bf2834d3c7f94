package com.landelin.reusuableui.model

import androidx.annotation.DrawableRes

/**
 * Card details text with a drawable to show beside it, unless shouldDisplayCardImage is false.
 */
data class CardTypeInfo(
    val cardDetailsText: String,
    @DrawableRes val imageResourceId: Int,
    val shouldDisplayCardImage: Boolean = true
)
