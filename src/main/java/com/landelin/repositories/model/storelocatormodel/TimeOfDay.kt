package com.landelin.repositories.model.storelocatormodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A wall-clock time: [hourOfDay] 0-23 and [minuteOfDay] 0-59 (the minute within the hour).
 */
@Parcelize
data class TimeOfDay(
    val hourOfDay: Int,
    val minuteOfDay: Int,
) : Parcelable
