package com.landelin.core.extensions

/**
 * Text of a deep link query value: true gives "true", false gives "false".
 */
fun booleanToString(value: Boolean): String = value.toString()

/**
 * Text of a deep link query value: 10.0 gives "10.0", 12.5 gives "12.5".
 */
fun doubleToString(value: Double): String = value.toString()

/**
 * Text of a deep link query value, as [booleanToString] writes it.
 */
fun Boolean.toStringValue(): String = booleanToString(this)
