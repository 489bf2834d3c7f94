/*
 * Carries a gift card's number, amount and key; Gson reads the key from external_key.
 */
package com.landelin.repositories.moderncheckout.model.domain

import com.google.gson.annotations.SerializedName

data class ModernGiftCardModel(
    val cardNumber: String?,
    val amount: String?,
    @SerializedName("external_key")
    private val externalKey: String?

)
