package com.evdedex.lpappointmentscheduler.logger

/**
 * Severity of a scheduler log line. Loggers may match on the ordinal, so the order is fixed.
 */
enum class LogLevel {
    ERROR, VERBOSE, INFO, DEBUG, WARNING
}
