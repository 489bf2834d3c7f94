/*
 * Keeps date header rows in step with a message list by telling a listener where a header must be
 * inserted or moved; it never changes the list itself. Each call to updateDateHeaders checks the
 * first row and then every place where a row's calendar day differs from the row above it. It
 * records each header's position by start-of-day timestamp and records the list size, so one
 * instance must be reused for successive passes over the same list. The companion functions work
 * out the start of a day and build the header rows that the listener receives.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list.header

import android.content.Context
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.infra.utils.LocaleUtils
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import java.util.Calendar

/**
 * Holds state between passes over one message list, so a fresh instance treats every day as having
 * no header yet.
 */
class DateHeaderHelper(private val context: Context) {

    /**
     * Receives each header change that the pass finds, in the order it finds them.
     */
    interface OnDateHeaderChangedListener {
        fun onDateHeaderInserted(position: Int, row: FullMessageRow)
        fun onDateHeaderMoved(fromPosition: Int, toPosition: Int)
    }

    /**
     * Maps a start-of-day timestamp to the position last recorded for that day's header; entries
     * are only overwritten, never removed.
     */
    private val dateHeaderPositions = HashMap<Long, Int>()
    /**
     * List size the previous pass expected once its reported headers were in place; it is zero
     * before the first pass.
     */
    private var rowCount = 0

    /**
     * Loading, unread-indicator and header rows get no header of their own when they are first in
     * the list.
     */
    fun updateDateHeaders(rows: ArrayList<FullMessageRow>, onDateHeaderChangedListener: OnDateHeaderChangedListener) {
        // Signed change in list size since the last pass, used as an offset on stored positions.
        // For example, 10 rows last time and 13 now gives 3, so a header stored at 4 is looked for
        // at 7.
        var syntheticRowsCount = rows.size - rowCount

        // Process first row
        rows.firstOrNull()?.let { row ->
            if (row.messagingChatMessage.messageType != MessagingChatMessage.MessageType.DATE_HEADER &&
                    row.messagingChatMessage.messageType != MessagingChatMessage.MessageType.LOADING &&
                    row.messagingChatMessage.messageType != MessagingChatMessage.MessageType.UNREAD_INDICATOR) {
                val dateTimestamp = toStartOfDay(row.messagingChatMessage.timeStamp)
                val datePosition = dateHeaderPositions[dateTimestamp]
                when (datePosition) {
                    null -> { // inserted
                        onDateHeaderChangedListener.onDateHeaderInserted(0, createDateHeaderRow(context, dateTimestamp))
                        dateHeaderPositions[dateTimestamp] = 0
                        // A header inserted at the top pushes every stored position below it down
                        // by one, so it counts toward the offset.
                        syntheticRowsCount++
                    } else -> if (datePosition != 0) { // moved
                        // The old place is the stored position plus the offset, and the header
                        // moves to the top.
                        onDateHeaderChangedListener.onDateHeaderMoved(datePosition + syntheticRowsCount, 0)
                        dateHeaderPositions[dateTimestamp] = 0
                    }
                }
            }
        }

        // Process the rest of the rows
        var headerRowCount = 0
        var currentRow: FullMessageRow
        var previousRow: FullMessageRow
        var currentIndex = rows.lastIndex
        // Walks from the bottom up and stops at index 1, because index 0 was handled above.
        while (currentIndex >= 1) {
            currentRow = rows[currentIndex]
            previousRow = rows[currentIndex - 1]
            // A header row's timestamp is already the start of its day, so a message that directly
            // follows its own day's header compares equal and is skipped.
            if (currentRow.messagingChatMessage.messageType != MessagingChatMessage.MessageType.DATE_HEADER &&
                    toStartOfDay(currentRow.messagingChatMessage.timeStamp) != toStartOfDay(previousRow.messagingChatMessage.timeStamp)) {
                val dateTimestamp = toStartOfDay(currentRow.messagingChatMessage.timeStamp)
                val datePosition = dateHeaderPositions[dateTimestamp]
                when (datePosition) {
                    null -> { // inserted
                        onDateHeaderChangedListener.onDateHeaderInserted(currentIndex, createDateHeaderRow(context, dateTimestamp))
                        dateHeaderPositions[dateTimestamp] = currentIndex
                        headerRowCount++
                    } else -> if (datePosition + syntheticRowsCount - headerRowCount != currentIndex) { // moved
                        onDateHeaderChangedListener.onDateHeaderMoved(datePosition + syntheticRowsCount, currentIndex - headerRowCount)
                        dateHeaderPositions[dateTimestamp] = currentIndex
                    }
                }
            }
            currentIndex--
        }
        // Adds the headers inserted in the loop, because rows does not yet contain them.
        rowCount = rows.size + headerRowCount
    }

    companion object {
        @JvmStatic
        fun toStartOfDay(timeStamp: Long): Long {
            // Negative input throws IllegalArgumentException.
            require(timeStamp >= 0) { "Negative timeStamp $timeStamp" }
            // Uses the default time zone, so the same instant can map to different days on
            // different devices.
            val calendar = Calendar.getInstance(LocaleUtils.getInstance().locale)
            calendar.timeInMillis = timeStamp
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // For example, a time of 14:35:20.123 becomes 00:00:00.000 on the same local day.
            return calendar.timeInMillis
        }

        @JvmStatic
        fun createDateHeaderRow(context: Context, dateTimestamp: Long): FullMessageRow {
            // The header's timestamp is the start of its day, which the comparison in
            // updateDateHeaders relies on.
            val fixedTimestamp = dateTimestamp
            val dateString = getFormattedTimestamp(context, dateTimestamp)
            val message = MessagingChatMessage(
                    null,
                    dateString,
                    fixedTimestamp,
                    "",
                    "",
                    MessagingChatMessage.MessageType.DATE_HEADER,
                    MessagingChatMessage.MessageState.RECEIVED,
                    EncryptionVersion.NONE)
            // Each header row gets these same fixed negative values.
            message.rowId = -9
            message.serverSequence = -11
            return FullMessageRow(message, null, null)
        }
    }
}
