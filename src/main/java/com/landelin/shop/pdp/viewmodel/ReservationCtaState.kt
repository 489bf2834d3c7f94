/*
 * Tells the product page whether to show or hide the reservation call to action.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface ReservationCtaState {
    object ShowCta: ReservationCtaState
    object NoCta: ReservationCtaState
}
