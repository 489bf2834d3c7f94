package com.landelin.repositories.scheduler.model

import androidx.annotation.Keep

/**
 * Body of the availability call: the open times of each requested day.
 */
@Keep
data class SchedulerAvailabilityDayTimings(
    val availableDateAndTime: List<SchedulerAvailableDateAndTime>? = null,
)

/**
 * [timesOffset] holds the start times of the day as "HH:mm:ss".
 */
@Keep
data class SchedulerAvailableDateAndTime(
    val date: String? = null,
    val timesOffset: List<String>? = null,
)
