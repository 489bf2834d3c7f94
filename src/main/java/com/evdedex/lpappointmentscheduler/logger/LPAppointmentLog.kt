package com.evdedex.lpappointmentscheduler.logger

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The scheduler's log: every line goes to each registered logger.
 */
object LPAppointmentLog {

    val loggers: MutableList<AppointmentSchedulerLog> = CopyOnWriteArrayList()

    fun log(level: LogLevel, message: String) {
        loggers.forEach { it.log(level, message) }
    }
}
