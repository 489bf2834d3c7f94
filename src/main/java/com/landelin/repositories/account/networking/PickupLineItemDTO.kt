package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * One line of a pickup order summary: its ship mode (Bopis, Bopl, Curbside, ...), state (e.g.
 * ready_for_pickup) and the number of the store it is picked up at.
 */
@Keep
data class PickupLineItemDTO(
    private val shipMode: String?,
    private val state: String?,
    private val storeNumber: String?
) {
    fun getShipMode(): String? = shipMode

    fun getState(): String? = state

    fun getStoreNumber(): String? = storeNumber
}
