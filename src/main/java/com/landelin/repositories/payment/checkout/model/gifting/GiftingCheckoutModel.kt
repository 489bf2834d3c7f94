/*
 * Holds a gift message, name, recipient and enabled flag, built from a GiftingModel through
 * fromGiftingModel. equals, hashCode and toString are written by hand and cover all four fields,
 * so instances with equal values compare equal.
 */
package com.landelin.repositories.payment.checkout.model.gifting

import com.landelin.repositories.checkout.model.domain.GiftingModel

class GiftingCheckoutModel(
    val message: String,
    val name: String,
    val recipient: String,
    val giftingEnabled: Boolean
) {
    /**
     * Whitespace-only text counts as missing, so a name of " " gives false.
     */
    fun hasNameAndRecipient(): Boolean {
        return name.isNotBlank() && recipient.isNotBlank()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftingCheckoutModel) return false

        if (giftingEnabled != other.giftingEnabled) return false
        if (message != other.message) return false
        if (name != other.name) return false
        if (recipient != other.recipient) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the flag as 1 or 0, then folds in each text field with multiplier 31,
        // matching the fields equals compares.
        var result = if (giftingEnabled) 1 else 0
        result = 31 * result + message.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + recipient.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftingCheckoutModel(isGiftingEnabled=$giftingEnabled, message=$message, name=$name, recipient=$recipient)"
    }

    companion object {
        fun fromGiftingModel(giftingModel: GiftingModel): GiftingCheckoutModel {
            // Nulls become false or empty text, so an all-null GiftingModel yields a disabled gift
            // whose hasNameAndRecipient is false.
            val isGiftingEnabled = giftingModel.isGiftingEnabled ?: false
            val message = giftingModel.message ?: ""
            val name = giftingModel.name ?: ""
            val recipient = giftingModel.recipient ?: ""
            return GiftingCheckoutModel(message, name, recipient, isGiftingEnabled)
        }
    }
}
