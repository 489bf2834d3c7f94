/*
 * Labels a date header: the "today" or "yesterday" string resource when either applies, otherwise
 * a short date built with a pattern from resources.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list.header

import android.content.Context
import android.text.format.DateUtils
import com.evdedex.infra.messaging_ui.R
import java.text.DateFormat

fun getFormattedTimestamp(context: Context, timestamp: Long): String {
    return when {
        DateUtils.isToday(timestamp) -> context.resources.getString(R.string.lp_today)
        // The check for today comes first; this project's own DateUtils checks for yesterday.
        com.evdedex.infra.utils.DateUtils.isYesterday(timestamp) -> context.resources.getString(R.string.lp_yesterday)
        else -> com.evdedex.infra.utils.DateUtils.getFormattedDate(DateFormat.SHORT, timestamp, context.resources.getString(R.string.lp_date_format))
    }
}

/**
 * Text of a date header row: "today", "yesterday" or the date, as [getFormattedTimestamp] gives it.
 */
fun formatDateHeader(context: Context, timestamp: Long): String = getFormattedTimestamp(context, timestamp)
