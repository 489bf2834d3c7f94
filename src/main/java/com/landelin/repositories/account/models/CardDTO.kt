package com.landelin.repositories.account.models

import androidx.annotation.DrawableRes

/**
 * How a payment of an order is shown: its text (e.g. "Visa ending in 1234") and card icon.
 */
data class CardDTO(
    val title: String,
    @DrawableRes val icon: Int
)
