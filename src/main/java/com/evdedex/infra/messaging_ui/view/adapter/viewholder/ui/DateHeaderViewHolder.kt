/*
 * Decides whether a list row shows a date header and keeps that header's text and accessibility
 * label current. The header shows only when configuration enables it, header wrapping is off, and
 * the timestamp falls today or yesterday. Refreshing reformats the text, and getRefreshDelay
 * reports the time left until one day past the timestamp.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.ui

import android.view.View
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.uicomponents.list.header.formatDateHeader
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder
import com.evdedex.infra.utils.DateUtils
import java.util.concurrent.TimeUnit

internal class DateHeaderViewHolder(itemView: View) : MiddleViewHolder(itemView) {
    companion object {
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L)
    }

    override fun shouldShowHeader(): Boolean {
        val isHeaderWrapped = Configuration.getBoolean(R.bool.lpmessagingui_header_wrapped)
        val isHeaderShow = DateUtils.isToday(timestamp) || DateUtils.isYesterday(timestamp)

        return Configuration.getBoolean(R.bool.lpmessagingui_header_visible) && isHeaderWrapped == false && isHeaderShow
    }

    override fun updateHeader() {
        val context = itemView.context
        val header = formatDateHeader(context, timestamp)
        setHeaderText(header)

        applyContentDescription(header)
    }

    override fun getRefreshDelay(): Long {
        // Example: a timestamp 20 hours ago gives 24 h − 20 h = 4 hours; a timestamp over a day
        // old gives a negative delay.
        return timestamp + ONE_DAY_MILLIS - System.currentTimeMillis()
    }

    override fun refresh() {
        updateHeader()
    }

    override fun applyContentDescription(header: String) {
        itemView.contentDescription = header
        itemView.isAccessibilityHeading = true
    }
}
