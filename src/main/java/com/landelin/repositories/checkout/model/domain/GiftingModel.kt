package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

/**
 * Gift options of a checkout: whether the order is a gift, and the message, sender name and
 * recipient email.
 */
@Keep
data class GiftingModel(
    @com.google.gson.annotations.SerializedName(value = "isGiftingEnabled", alternate = ["giftingEnabled"])
    val isGiftingEnabled: Boolean?,
    val message: String?,
    val name: String?,
    val recipient: String?,
)
