package com.landelin.core.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/** [value] parsed with [formatter]; null when it is null, blank or does not match the pattern. */
fun parseOrNull(formatter: SimpleDateFormat, value: String?): Date? =
    if (value.isNullOrBlank()) null else try {
        formatter.parse(value)
    } catch (e: ParseException) {
        null
    }

/** [date] formatted with [formatter]; null when there is no date. */
fun formatOrNull(formatter: SimpleDateFormat, date: Date?): String? = date?.let { formatter.format(it) }

@JvmName("parseWithOrNull")
fun SimpleDateFormat.parseOrNull(value: String?): Date? = parseOrNull(this, value)

@JvmName("formatWithOrNull")
fun SimpleDateFormat.formatOrNull(date: Date?): String? = formatOrNull(this, date)
