package com.landelin.reusuableui.storeinfo.viewmodel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object StoreInfoUtil {

    /**
     * Re-formats a 24-hour "hour:minute" time whose parts may be space padded ("9: 0", "21:30")
     * into [pattern] ("haa" gives "9AM", "h:mmaa" gives "9:30PM"). Text that is no time (e.g.
     * "null:null" for missing hours) is returned unchanged.
     */
    @JvmStatic
    fun formatTime(time: String, pattern: String): String {
        val compact = time.replace(" ", "")
        return try {
            val parsed = SimpleDateFormat("H:m", Locale.US).apply { isLenient = false }.parse(compact)
                ?: return time
            SimpleDateFormat(pattern, Locale.US).format(parsed)
        } catch (e: ParseException) {
            time
        }
    }
}
