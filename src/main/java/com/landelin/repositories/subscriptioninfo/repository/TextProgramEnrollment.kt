package com.landelin.repositories.subscriptioninfo.repository

/**
 * Joining or leaving the text-alert programme.
 */
sealed class TextProgramEnrollment(val enrolled: Boolean) {
    object JoinTextProgram : TextProgramEnrollment(true)
    object LeaveTextProgram : TextProgramEnrollment(false)
}
