package com.landelin.core.extensions

/**
 * A null Boolean counts as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * True only for a non-null true.
 */
fun Boolean?.isTrue(): Boolean = this == true
