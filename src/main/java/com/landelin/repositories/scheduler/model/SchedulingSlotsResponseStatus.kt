/*
 * Result of the available-days call: no days, the days body (itself nullable), or a failed call.
 */
package com.landelin.repositories.scheduler.model

sealed class SchedulingSlotsResponseStatus {
    object NoSchedulingSlots : SchedulingSlotsResponseStatus()
    data class HasSchedulingSlots(val schedulingSlotsModel: SchedulerAvailabilityData?) : SchedulingSlotsResponseStatus()
    object ServiceFailure : SchedulingSlotsResponseStatus()
}
