package com.landelin.cart.checkout.viewmodel

/** Whether an order is a gift, and with which message. */
sealed interface GiftingState {
    data object NotAGift : GiftingState
    data object IsAGiftNoMessage : GiftingState
    data class IsAGiftWithMessage(
        val fromText: String?,
        val toText: String?,
        val giftMessage: String?
    ) : GiftingState
}
