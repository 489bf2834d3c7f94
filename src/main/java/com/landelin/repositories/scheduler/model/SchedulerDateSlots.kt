package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One day of the available-days call. [date] is ISO yyyy-MM-dd; [dayOfWeek] ("Tue") and
 * [displayDate] ("4/2/24") are filled in by the repository.
 */
@Keep
@Parcelize
data class SchedulerDateSlots(
    val date: String? = null,
    val status: String? = null,
    val fullyBooked: Boolean = false,
    val available: Boolean = false,
    val dayOfWeek: String? = null,
    val displayDate: String? = null,
    var isSelected: Boolean = false,
) : Parcelable {
    val dateOfSlot: String?
        get() = displayDate
}
