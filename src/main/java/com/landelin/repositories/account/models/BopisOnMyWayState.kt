package com.landelin.repositories.account.models

/**
 * Whether the signed-in user has pickup orders that are ready, so the "on my way" check-in can be
 * offered.
 */
sealed class BopisOnMyWayState {
    data class HasPickUpOrders(val pickUpOrders: List<PickUpOrder>) : BopisOnMyWayState()

    object NoPickUpOrders : BopisOnMyWayState()
}
