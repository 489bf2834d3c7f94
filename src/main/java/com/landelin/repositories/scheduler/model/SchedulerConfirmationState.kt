/*
 * Outcome of the booking call for the screen: still loading, the booked appointment, or a failed
 * call.
 */
package com.landelin.repositories.scheduler.model

sealed class SchedulerConfirmationState {
    object Loading : SchedulerConfirmationState()
    data class ConfirmationReady(val confirmation: ConfirmAppointmentResponse) : SchedulerConfirmationState()
    object ServiceFailure : SchedulerConfirmationState()
}
