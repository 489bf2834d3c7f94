package com.landelin.cart.checkout.utils

/** Whether the checkout shows the order as a gift (gift options open) or not. */
sealed class CheckoutGiftingDisplayState {
    object Enabled : CheckoutGiftingDisplayState()
    object Disabled : CheckoutGiftingDisplayState()
    /** Gifting switched on; the screen checks the delivery information before offering the gift shipping options. */
    object EnabledCheckForShippingInfo : CheckoutGiftingDisplayState()
    /** The gifting change is being sent. */
    object Loading : CheckoutGiftingDisplayState()
    /** The gifting change failed. */
    object Error : CheckoutGiftingDisplayState()
}
