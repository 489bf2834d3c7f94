/*
 * Pairs the ship and pick-up entry-method tiles, each of which may be NoResult.
 */
package com.landelin.shop.pdp.widget

data class ReservationEntryMethodUiState(
    val shipEntryMethod: ReservationEntryMethodTile,
    val pickUpEntryMethod: ReservationEntryMethodTile
)
