package com.landelin.repositories.scheduler.model

/**
 * One bookable time: [hour] and [meridiem] for display ("02:30", "PM"), [timeOffset] as sent by the
 * server ("14:30:00").
 */
data class SchedulingTimeSlotItem(
    val hour: String?,
    val meridiem: String?,
    val timeOffset: String?,
    val isSelected: Boolean,
)
