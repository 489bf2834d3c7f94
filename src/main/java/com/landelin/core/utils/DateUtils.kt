package com.landelin.core.utils

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateUtils {

    companion object {
        fun format(time: ZonedDateTime?, formatter: DateFormat): String? {
            val format = runCatching {
                time?.format(DateTimeFormatter.ofPattern(formatter.pattern, Locale.US))
            }.getOrDefault("")
            return format
        }
    }

}
