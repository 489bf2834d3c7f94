/*
 * Date-time patterns, each formatted with Locale.US by DateUtils.format.
 */
package com.landelin.core.utils

enum class DateFormat(val pattern: String) {
    H_MM_A("h:mm a"), MMM("MMM, d | h:mm a"), MMMM("MMMM, d | h:mm a"), MM_DD_YYYY("MM-dd-yyyy")
}
