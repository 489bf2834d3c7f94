/*
 * Severity levels that Logger maps to Android's DEBUG and ERROR priorities.
 */
package com.melrifen.styliticsdata.logger

enum class LogType {
    DEBUG,
    ERROR
}
