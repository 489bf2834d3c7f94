package com.landelin.moderncart.checkout.viewmodel

/** A checkout that was started and not yet turned into an order. */
sealed class ModernPendingCheckoutState {
    /** No checkout is waiting. */
    object NoPendingCheckout : ModernPendingCheckoutState()

    /** The checkout [orderId] waits for payment. */
    data class PendingCheckout(val orderId: String) : ModernPendingCheckoutState()
}

/** Where placing the order stands. */
sealed class ModernOrderPlacementState {
    object Placing : ModernOrderPlacementState()

    /** The order [orderNumber] was placed. */
    data class Placed(val orderNumber: String) : ModernOrderPlacementState()

    /** The order was refused; [message] says why. */
    data class Failed(val message: String) : ModernOrderPlacementState()
}
