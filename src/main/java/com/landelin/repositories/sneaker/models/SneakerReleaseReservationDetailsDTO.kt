/*
 * Carries a sneaker release's reservation window, with its start and end each split into nullable
 * date and time strings.
 */
package com.landelin.repositories.sneaker.models

import androidx.annotation.Keep

@Keep
data class SneakerReleaseReservationDetailsDTO(
    val reservationEcode: String?,
    val reservationStartDate: String?,
    val reservationStartTime: String?,
    val reservationEndDate: String?,
    val reservationEndTime: String?
)
