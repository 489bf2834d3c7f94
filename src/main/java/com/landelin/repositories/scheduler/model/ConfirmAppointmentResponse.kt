package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The booked appointment: [id] is the confirmation number.
 */
@Keep
@Parcelize
data class ConfirmAppointmentResponse(
    val id: String? = null,
    val requestDateTime: String? = null,
    val storeServiceId: String? = null,
    val status: String? = null,
) : Parcelable
