package com.landelin.repositories.model.payment

import androidx.annotation.Keep

/**
 * A card saved on the shopper's account, as the payments back end lists it (the default card
 * first). The card number is never sent back whole: only its last four digits.
 */
@Keep
data class SavedPaymentDto(
    val id: String?,
    val cardType: String? = null,
    val lastFour: String? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val cardHolderName: String? = null,
    val isDefault: Boolean = false,
) {
    /** Expiry month and year as text ("" when unknown), as the payment request sends them. */
    val expMonth: String get() = expirationMonth?.toString().orEmpty()
    val expYear: String get() = expirationYear?.toString().orEmpty()
}
