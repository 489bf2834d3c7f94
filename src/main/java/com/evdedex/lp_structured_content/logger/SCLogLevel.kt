package com.evdedex.lp_structured_content.logger

/**
 * Severity of a structured-content log line, most severe first.
 */
enum class SCLogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE
}
