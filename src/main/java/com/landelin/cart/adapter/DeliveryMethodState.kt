package com.landelin.cart.adapter

/** Whether the cart rows' delivery methods are loaded (Ready) or still loading. */
sealed interface DeliveryMethodState {
    data object Loading : DeliveryMethodState
    data object Ready : DeliveryMethodState
}
