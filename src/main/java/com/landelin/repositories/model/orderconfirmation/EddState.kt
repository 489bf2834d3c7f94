/*
 * Says whether an order has an estimated delivery date, and carries that date as a string when it
 * does.
 */
package com.landelin.repositories.model.orderconfirmation

/** Estimated delivery date status. */
sealed interface EddState {
    data object NoEdd : EddState

    data class HasEdd(val estimateDeliveryDate: String) : EddState
}
