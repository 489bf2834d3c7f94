/*
 * Builds yyyy-MM-dd date strings for paged date windows, counting from tomorrow; both helpers
 * return an empty string when anything throws.
 */
package com.landelin.scheduler.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateUtils {

    companion object {

        fun dateAfterDays(page: Int, rangeDays: Int): String {
            return try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, 1) // start from tomorrow

                // Page 0 and any negative page stay at tomorrow; page 2 with 21 days lands 43 days
                // from today.
                if (page > 0) {
                    // Advance by page * rangeDays days
                    calendar.add(Calendar.DAY_OF_YEAR, page * rangeDays)
                }

                sdf.format(calendar.time)
            } catch (ex: Exception) {
                ""
            }
        }

        fun addDaysToDate(startDate: String, days: Int): String {
            return try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                calendar.time = sdf.parse(startDate)!!
                // Adds days - 1 so the end date is inclusive: a 21-day window ends 20 days after
                // its start.
                calendar.add(Calendar.DAY_OF_YEAR, (days - 1)) // inclusive range
                sdf.format(calendar.time)
            } catch (ex: Exception) {
                ""
            }
        }
    }
}
