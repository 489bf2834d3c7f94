package com.evdedex.lpappointmentscheduler.logger

/**
 * Receives the scheduler's log lines.
 */
interface AppointmentSchedulerLog {
    fun log(level: LogLevel, message: String)
}
