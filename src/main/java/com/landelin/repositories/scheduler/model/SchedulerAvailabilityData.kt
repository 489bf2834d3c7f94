package com.landelin.repositories.scheduler.model

import androidx.annotation.Keep

/**
 * Body of the available-days call for a date range.
 */
@Keep
data class SchedulerAvailabilityData(
    val days: List<SchedulerDateSlots>? = null,
)
