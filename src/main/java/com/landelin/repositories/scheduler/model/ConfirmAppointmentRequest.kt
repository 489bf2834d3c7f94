package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Body of the appointment booking call. [requestDateTime] is "yyyy-MM-ddTHH:mm:ss".
 */
@Keep
@Parcelize
data class ConfirmAppointmentRequest(
    val requestDateTime: String,
    val storeServiceId: String,
    val questions: List<SchedulerQuestionAnswer>,
    val additionalInformation: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val scoreCardNumber: String,
    val proProviderId: String?,
) : Parcelable
