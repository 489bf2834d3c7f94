package com.landelin.core.utils

import com.landelin.core.R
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

        /**
         * A delivery date such as "2025-03-07" (anything after the first ten characters is
         * ignored) as "Fri, Mar 7"; an unreadable date is returned as given.
         */
        fun formatDisplayDate(date: String?): String = reformatIsoDate(date, "EEE, MMM d")

        /** A product's delivery estimate on the delivery-speed sheet, in the display form above. */
        fun formatDeliveryDate(date: String?): String = formatDisplayDate(date)

        /** A delivery date such as "2025-03-07" as "3/7"; an unreadable date is returned as given. */
        fun formatCartDate(date: String?): String = reformatIsoDate(date, "M/d")

        /** A delivery date such as "2025-03-26" as "Fri 3/26"; an unreadable date is returned as given. */
        fun formatDate(date: String?): String = reformatIsoDate(date, "EEE M/d")

        /**
         * A delivery group's window from its items' dates, given as start, end pairs (blank where an
         * item has none): the earliest start to the latest end, one date when they are the same,
         * empty when no item has a date. [resourceProvider] formats the range (string mcart_edd_range_cart).
         */
        fun formatEstimatedDeliveryDate(resourceProvider: com.landelin.core.providers.ResourceProvider, dates: List<String>): String {
            val starts = dates.filterIndexed { index, date -> index % 2 == 0 && date.isNotBlank() }
            val ends = dates.filterIndexed { index, date -> index % 2 == 1 && date.isNotBlank() }
            val start = formatDate(starts.minOrNull())
            val end = formatDate(ends.maxOrNull() ?: starts.maxOrNull())
            return when {
                start.isEmpty() -> end
                end.isEmpty() || start == end -> start
                else -> resourceProvider.getFormattedString(R.string.mcart_edd_range_cart, start, end)
            }
        }

        private fun reformatIsoDate(date: String?, pattern: String): String {
            if (date.isNullOrBlank()) return ""
            return runCatching {
                java.time.LocalDate.parse(date.take(10)).format(DateTimeFormatter.ofPattern(pattern, Locale.US))
            }.getOrDefault(date)
        }
    }

}
