package com.landelin.core.extensions

import java.util.Locale

/**
 * A price string with two decimals, commas removed before parsing: "1,299.9" gives "1299.90". A
 * null or blank price gives "", and an unparsable one "0.00".
 */
fun String?.formatPrice(): String =
    if (this.isNullOrBlank()) "" else String.format(Locale.US, "%.2f", this.parsePriceWithCommas())

/**
 * An amount with two decimals, e.g. 59.5 gives "59.50"; null counts as zero.
 */
fun Double?.doubleToString(): String = String.format(Locale.US, "%.2f", this ?: 0.0)
