package com.melrifen.styliticsdata.util

/**
 * The kind of SDK reported as sdk_type in the device metrics; getValue returns the sent string.
 */
enum class SDK(private val value: String) {
    DATA("data");

    fun getValue(): String {
        return value
    }
}
