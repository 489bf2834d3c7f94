/*
 * Sealed pair of delivery-method states, so a `when` over it needs just the Loading and Ready
 * branches.
 */
package com.landelin.moderncart.adapter

sealed interface DeliveryMethodState {
    data object Loading : DeliveryMethodState
    data object Ready : DeliveryMethodState
}
