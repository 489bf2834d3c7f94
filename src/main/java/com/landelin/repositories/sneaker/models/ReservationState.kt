/*
 * A closed set of reservation phases, running from opening soon through closed and sold out to
 * winner or loser. Opened, ClosedInProgress and Winner each carry a flag; the other phases are
 * singletons.
 */
package com.landelin.repositories.sneaker.models

sealed class ReservationState {
    object OpeningSoon : ReservationState()
    data class Opened(
        val hasReservationEntry: Boolean
    ) : ReservationState()
    object ShopNow : ReservationState()
    data class ClosedInProgress(
        val isSecondChance: Boolean
    ) : ReservationState()
    object Closed : ReservationState()
    object SoldOut : ReservationState()
    data class Winner(
        val isSecondChance: Boolean
    ) : ReservationState()
    object Loser : ReservationState()
    object Unknown : ReservationState()
}
