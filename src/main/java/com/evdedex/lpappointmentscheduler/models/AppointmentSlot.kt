package com.evdedex.lpappointmentscheduler.models

/**
 * One offered appointment. Times are epoch milliseconds; an end time of 0 means none was given.
 */
data class AppointmentSlot(
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String?,
    val description: String?,
    val imageUrl: String?
)
