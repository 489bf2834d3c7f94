/*
 * Result of loading one day's times: none, the bookable times, or a failed call; schedulingSlots
 * is another name for slots.
 */
package com.landelin.repositories.scheduler.model

sealed class SchedulingSlotTimingsResponseStatus {
    object NoSchedulingSlots : SchedulingSlotTimingsResponseStatus()
    data class HasSchedulingSlots(val slots: List<SchedulingTimeSlotItem>) : SchedulingSlotTimingsResponseStatus() {
        val schedulingSlots: List<SchedulingTimeSlotItem>
            get() = slots
    }
    object ServiceFailure : SchedulingSlotTimingsResponseStatus()
}
