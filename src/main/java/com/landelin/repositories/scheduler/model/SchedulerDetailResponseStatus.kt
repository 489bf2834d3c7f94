/*
 * Result of loading a service family's details: none available, details ready, details ready with
 * provider information, or a failed call.
 */
package com.landelin.repositories.scheduler.model

sealed class SchedulerDetailResponseStatus {
    object NoSchedulerDetailAvailable : SchedulerDetailResponseStatus()
    data class SchedulerDetailReady(val schedulePayloadData: SchedulerDetailData) : SchedulerDetailResponseStatus()
    data class SchedulerDetailsWithProviderInfoReady(val schedulePayloadData: SchedulerDetailData) : SchedulerDetailResponseStatus()
    object ServiceFailure : SchedulerDetailResponseStatus()
}
