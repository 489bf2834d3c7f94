/*
 * Holds a reservation's time window, state and optional entry, and any of the three date-times may
 * be null.
 */
package com.landelin.repositories.productreservation.model.domain

import com.landelin.repositories.sneaker.models.ReservationState
import java.time.ZonedDateTime

data class ReservationDetailsModel(
    val eCode: String,
    val startDateTime: ZonedDateTime?,
    val endDateTime: ZonedDateTime?,
    val launchDateTime: ZonedDateTime?,
    val reservationEntry: ReservationEntryModel?,
    val reservationState: ReservationState,
) {
    /**
     * True only when an entry exists and its id is neither empty nor whitespace.
     */
    val hasEntryId: Boolean
        get() = !reservationEntry?.id.isNullOrBlank()

}
