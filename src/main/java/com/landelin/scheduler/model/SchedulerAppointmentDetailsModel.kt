/*
 * Groups store, session and confirmation detail rows with the appointment's confirmation request
 * in one Parcelable value.
 */
package com.landelin.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import kotlinx.parcelize.Parcelize

/**
 * Only the confirmation request must be given, since each list defaults to empty.
 */
@Keep
@Parcelize
data class SchedulerAppointmentDetailsModel(
    val storeDetailsList: List<SchedulerDetailsItemModel> = emptyList(),
    val sessionList: List<SchedulerDetailsItemModel> = emptyList(),
    val confirmationList: List<SchedulerDetailsItemModel> = emptyList(),
    val confirmationRequestDetails: ConfirmAppointmentRequest
) : Parcelable
