package com.landelin.core.extensions

/**
 * A null number counts as zero.
 */
fun Int?.orZero(): Int = this ?: 0

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

fun Long?.orZero(): Long = this ?: 0L

@JvmName("orZeroOf")
fun orZero(value: Int?): Int = value ?: 0

/** A saved scroll position as a scroll offset: none saved, or a negative one, is the top. */
fun Int?.toScrollOffset(): Int = this?.coerceAtLeast(0) ?: 0
