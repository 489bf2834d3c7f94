/*
 * Models four gifting states: the two data variants carry separate gift message texts for checkout
 * and for placing the order, while the two objects carry none.
 */
package com.landelin.repositories.moderncheckout.model.domain

sealed class ModernGiftMessageState {
    object GiftingEnabled : ModernGiftMessageState()
    data class GiftingEnabledWithMessage(val checkoutGiftMessage: String, val placeOrderGiftMessage: String) : ModernGiftMessageState()
    data class GiftingEnabledWithoutMessage(val checkoutGiftMessage: String, val placeOrderGiftMessage: String) : ModernGiftMessageState()
    object GiftingDisabled : ModernGiftMessageState()
}
