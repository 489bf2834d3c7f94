/*
 * Describes a reservation with Long start, end and launch times, a status string and, optionally,
 * a nested entry.
 */
package com.landelin.repositories.productreservation.model

import androidx.annotation.Keep

@Keep
data class ProductReservationDTO(
    val ecode: String?,
    val startDateTime: Long?,
    val endDateTime: Long?,
    val launchDateTime: Long?,
    val status: String?,
    val entry: ProductReservationEntryDTO?,
)
