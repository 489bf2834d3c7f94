package com.landelin.shop.pdp.viewmodel

import androidx.annotation.DrawableRes

/**
 * The badge drawn over the product title: its drawable (none when null) and its spoken label.
 */
data class BadgeInfo(
    @DrawableRes val iconRes: Int?,
    val label: String
)
