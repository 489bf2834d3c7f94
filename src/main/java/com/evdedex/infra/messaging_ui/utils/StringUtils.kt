package com.evdedex.infra.messaging_ui.utils

import android.text.TextUtils
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object StringUtils {

    val logTag: String = "MessagingUI.StringUtils"

    /**
     * Responsible for formatting the given timestamp to readable date.
     *
     * @param timestampSec in seconds
     * @param dateTimeFormat desired date format, the default one is used when empty or invalid
     * @param locale   desired locale to convert the date to string
     * @return formatted string
     */
    @JvmStatic
    fun formatTimestamp(timestampSec: Long, dateTimeFormat: String, locale: Locale): String {
        var formattedTimestamp: String

        if(TextUtils.isEmpty(dateTimeFormat)) {
            // Use default date format
            val defaultResponseMessageDate = Date(timestampSec * 1000)
            formattedTimestamp = SimpleDateFormat("MMMM dd, yyyy", locale).format(defaultResponseMessageDate)
        }
        else {
            // Use client date format
            val responseMessageDate = Date(timestampSec * 1000)

            var dateFormat: SimpleDateFormat
            // SimpleDateFormat throws IllegalArgumentException on an invalid pattern. The catch
            // falls back to the default pattern: full month name, two-digit day, four-digit year.
            try {
                dateFormat = SimpleDateFormat(dateTimeFormat, locale)
            } catch (e: Exception) {
                // Use default date format
                LPLog.e(logTag, ErrorCode.ERR_00000160, e.message.toString(), e)
                dateFormat = SimpleDateFormat("MMMM dd, yyyy", locale)
            }

            // Formats in the default time zone.
            formattedTimestamp = dateFormat.format(responseMessageDate)
        }

        return formattedTimestamp
    }
}
